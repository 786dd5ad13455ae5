/*
 * Tests the bank-account picker against a local backend that each test fills with accounts. setUp
 * starts the backend and puts its url under RetrofitProvider's system property before any activity
 * is built, and tearDown undoes both. Each test launches the picker with a distributor intent and
 * polls the list until the expected rows arrive. It then checks the search, the account handed
 * back, or the rows shown. With IS_PRIMARY true the rows come from the bankAccount resource; with
 * false they come from distributorBankAccount.
 */
package com.dalveno.generic.ui.bankAccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import app.menu.RetrofitProvider;
import backend.Backend;

import com.dalveno.generic.dto.BankAccountDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** Picking a bank account as a payment form does: the picker started for a distributor, its search, and the account it hands back. */
@RunWith(RobolectricTestRunner.class)
public class BankAccountListActivityTest {

    /**
     * Created fresh in setUp for every test and stopped in tearDown, so no records carry over
     * between tests.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend(null);
        System.setProperty(RetrofitProvider.SERVER_URL_PROPERTY, backend.url());
    }

    @After
    public void tearDown() {
        backend.stop();
        // System properties last for the whole JVM, so clearing this one keeps this test's url out
        // of later test classes.
        System.clearProperty(RetrofitProvider.SERVER_URL_PROPERTY);
    }

    /**
     * Lets the JSON be written with single quotes inside a Java string. Every apostrophe becomes a
     * double quote before parsing, so no value can itself contain an apostrophe. The parsed object
     * is added to the backend resource of the given name.
     */
    private void account(String resource, String json) {
        backend.resource(resource).add(JsonParser.parseString(json.replace('\'', '"')).getAsJsonObject());
    }

    /**
     * Polls up to 500 times, sleeping 10 ms and then running the main looper's pending tasks, so
     * replies posted to the main thread get handled. That is about five seconds of sleep in all.
     * It returns at once if the condition already holds and fails the test if it never does.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Builds the launch intent the picker reads. Only the distributor's id is set, and IS_PRIMARY
     * picks which kind of account is listed.
     */
    private static Intent forDistributor(long id, boolean primary) {
        DistributorDTO distributor = new DistributorDTO();
        distributor.setId(id);
        Intent intent = new Intent();
        intent.putExtra("IS_PRIMARY", primary);
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);
        return intent;
    }

    @Test
    public void searchesTheCompanysAccountsOpenToTheDistributorAndHandsThePickBack() throws Exception {
        // For distributor 5, only City Bank (its distributorIdList holds 5) and Trust Bank (no
        // list at all) should show. Other Bank is limited to distributor 6 and Closed Bank is
        // inactive, hence the count of 2 awaited below.
        account("bankAccount", "{'bankName':'City Bank','branch':'Dhaka Main','accountNumber':'1001','active':true,'distributorIdList':[5]}");
        account("bankAccount", "{'bankName':'Trust Bank','branch':'Chittagong','accountNumber':'2002','active':true}");
        account("bankAccount", "{'bankName':'Other Bank','branch':'Dhaka','accountNumber':'3003','active':true,'distributorIdList':[6]}");
        account("bankAccount", "{'bankName':'Closed Bank','branch':'Dhaka','accountNumber':'4004','active':false}");
        BankAccountListActivity activity = Robolectric.buildActivity(BankAccountListActivity.class, forDistributor(5, true)).setup().get();
        ListView list = activity.findViewById(R.id.list);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        ((EditText) activity.findViewById(R.id.et_search)).setText("dhaka");
        // Typing "dhaka" leaves only City Bank, whose branch "Dhaka Main" matches despite the
        // case; Trust Bank's branch is Chittagong.
        await(() -> list.getAdapter().getCount() == 1);
        assertEquals("City Bank", ((BankAccountDTO) list.getAdapter().getItem(0)).getBankName());

        // The click must set RESULT_OK, put the account under BANK_ACCOUNT_DETAILS_KEY and finish
        // the picker, which the next checks read through the activity's shadow.
        shadowOf(list).performItemClick(0);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        BankAccountDTO picked = (BankAccountDTO) shadowOf(activity).getResultIntent().getSerializableExtra("BANK_ACCOUNT_DETAILS_KEY");
        assertEquals("1001", picked.getAccountNumber());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void listsADistributorsOwnAccounts() throws Exception {
        // With IS_PRIMARY false, the distributor's own accounts are read instead: distributorId 5
        // keeps Sonali Bank and drops Janata Bank.
        account("distributorBankAccount", "{'bankName':'Sonali Bank','branch':'Gulshan','accountNumber':'5005','active':true,'distributorId':5}");
        account("distributorBankAccount", "{'bankName':'Janata Bank','branch':'Motijheel','accountNumber':'6006','active':true,'distributorId':6}");
        BankAccountListActivity activity = Robolectric.buildActivity(BankAccountListActivity.class, forDistributor(5, false)).setup().get();
        ListView list = activity.findViewById(R.id.list);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("Sonali Bank", ((BankAccountDTO) list.getAdapter().getItem(0)).getBankName());
    }
}
