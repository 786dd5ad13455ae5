package com.dalveno.generic.ui;

import androidx.appcompat.app.AppCompatActivity;

/** The app's plain activity: its theme and toolbar come from the manifest. */
public class DalveNoBaseActivity extends AppCompatActivity {
}
