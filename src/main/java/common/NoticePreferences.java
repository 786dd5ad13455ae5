package common;

import android.content.Context;

import utils.PreferenceUtils;

/** Whether a new notice has been announced to the user. */
public class NoticePreferences {

    public static void setNoticeShown(Context context, boolean shown) {
        PreferenceUtils.setBoolean(context, "notice_shown", shown);
    }
}
