/*
 * Drives the address screens under Robolectric against the stub server: listing and deleting a
 * customer's addresses, adding one through the area picker and then editing it, and choosing one
 * for a purchase. Each test checks both what the screen shows and the rows left in the stub's
 * store. listScreen() opens the list, keeps its controller in a field so a later step can pause
 * and resume it to reload the rows, and waits for the customer's two seeded addresses. pick() and
 * find() search the picker popup's view tree so an entry can be tapped by its text.
 */
package com.solbeto.wanjia.shop;

import static com.solbeto.wanjia.Steps.awaitReplies;
import static com.solbeto.wanjia.Steps.awaitRows;
import static com.solbeto.wanjia.Steps.chooseAddress;
import static com.solbeto.wanjia.Steps.click;
import static com.solbeto.wanjia.Steps.confirm;
import static com.solbeto.wanjia.Steps.next;
import static com.solbeto.wanjia.Steps.open;
import static com.solbeto.wanjia.Steps.text;
import static com.solbeto.wanjia.Steps.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.solbeto.wanjia.R;
import com.solbeto.wanjia.StubServerRule;
import com.solbeto.wanjia.activity.AddressAddActivity;
import com.solbeto.wanjia.activity.AddressListActivity;
import com.solbeto.wanjia.activity.AddressSelectActivity;
import com.solbeto.wanjia.activity.BuyGoodsCashActivity;
import com.solbeto.wanjia.activity.GoodsDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** J18: the customer's addresses; a long press deletes one after asking. */
    @Test
    public void listAndDeleteAddresses() throws Exception {
        // listScreen() has already waited for two rows, so row 0 exists here.
        AddressListActivity list = listScreen();
        ListView rows = list.findViewById(R.id.zrcList);
        assertEquals("李代理", text(rows.getAdapter().getView(0, null, rows), R.id.tv_receiverName));

        // The long-click listener is called directly with row 0's view, position 0 and id 0,
        // standing for a long press on the first address.
        rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getAdapter().getView(0, null, rows), 0, 0);
        // The delete only goes ahead once the dialog asking whether to delete the current address
        // is confirmed.
        confirm("是否删除当前地址");
        // Waiting for one row shows the list reloaded after the delete: two rows became one.
        awaitRows(rows, 1);
        assertEquals("删除成功", toast());
        // The store is checked as well as the screen: a single address is left for the customer,
        // the one with id 2.
        List<JsonObject> left = stub.store.where("addresses", "customerId", "13800000002");
        assertEquals(1, left.size());
        assertEquals(2, left.get(0).get("id").getAsInt());
    }

    /** J19: a new address with the area picker from the list's add button, then an edit of it. */
    @Test
    public void addWithAreaPickerThenEdit() throws Exception {
        AddressListActivity list = listScreen();
        // The title's right-hand icon is the list's add button.
        click(list.findViewById(R.id.iv_titleRight));
        AddressAddActivity add = next(stub, list, AddressAddActivity.class).get();
        ((EditText) add.findViewById(R.id.et_name)).setText("王五");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13700000005");
        ((EditText) add.findViewById(R.id.et_detailAddress)).setText("深南大道100号");
        // Tapping the area field opens a popup; the application's latest popup window is taken as
        // the picker.
        click(add.findViewById(R.id.tv_selectArea));
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // pick() reads whatever list the popup shows at each tap, so the three names must be
        // tapped in this order, province first.
        for (String name : new String[]{"广东省", "深圳市", "南山区"}) {
            pick(picker, name);
        }
        // The chosen levels are read back joined by single spaces.
        assertEquals("广东省 深圳市 南山区", text(add.getWindow().getDecorView(), R.id.tv_selectArea));
        click(add.findViewById(R.id.btn_determine));
        // The add screen finishing marks the save as done before the store is read.
        StubServerRule.idleUntil(add::isFinishing);
        assertEquals("添加成功", toast());
        JsonObject made = stub.store.find("addresses", "name", "王五");
        assertEquals("13800000002", made.get("customerId").getAsString());
        // The store keeps the picked levels in province, city and townAndStreet and the typed
        // street in address; joining them with slashes checks all four in one assertion.
        assertEquals("广东省/深圳市/南山区/深南大道100号", made.get("province").getAsString() + "/" + made.get("city").getAsString()
                + "/" + made.get("townAndStreet").getAsString() + "/" + made.get("address").getAsString());

        ListView rows = list.findViewById(R.id.zrcList);
        // Pausing and resuming the kept controller has the list ask again; the new address then
        // appears as the third row, index 2.
        listScreen.pause().resume();
        awaitRows(rows, 3);
        // A plain item click on that row opens the same add screen, now filled with the saved
        // area.
        rows.performItemClick(rows.getAdapter().getView(2, null, rows), 2, 2);
        AddressAddActivity edit = next(stub, list, AddressAddActivity.class).get();
        assertEquals("广东省 深圳市 南山区", text(edit.getWindow().getDecorView(), R.id.tv_selectArea));
        ((EditText) edit.findViewById(R.id.et_phone)).setText("13700000006");
        click(edit.findViewById(R.id.btn_determine));
        StubServerRule.idleUntil(edit::isFinishing);
        // The edit changes the phone on the same stored row, and the count of three shows that it
        // added no new address.
        assertEquals("13700000006", made.get("telephone").getAsString());
        assertEquals(3, stub.store.where("addresses", "customerId", "13800000002").size());
    }

    /** J20: from a buy screen, the chosen address comes back and is shown there. */
    @Test
    public void chooseAddressForAnOrder() throws Exception {
        // This test logs in directly and reaches the buy screen through the goods detail rather
        // than through open().
        stub.login(RuntimeEnvironment.getApplication(), "13800000002", "123456");
        GoodsDetailActivity detail = ShopSteps.detail("1004");
        click(detail.findViewById(R.id.btn_buy));
        BuyGoodsCashActivity buy = next(stub, detail, BuyGoodsCashActivity.class).get();
        // The reply is handled, and the rows are still those the list was told of (they change on the main thread).
        click(buy.findViewById(R.id.tv_selectAddress));
        ListView select = next(stub, buy, AddressSelectActivity.class).get().findViewById(R.id.zrcList);
        awaitReplies();
        // Equal counts show the list view was told of the rows its adapter holds once the replies
        // were handled.
        assertEquals(select.getCount(), select.getAdapter().getCount());
        // Index 1 chooses the customer's second address.
        chooseAddress(stub, buy, R.id.tv_selectAddress, 1);
        View root = buy.getWindow().getDecorView();
        // Once an address is chosen, the prompt field is hidden and the address block shows the
        // receiver's name, phone and street.
        assertEquals(View.GONE, buy.findViewById(R.id.tv_selectAddress).getVisibility());
        assertEquals(View.VISIBLE, buy.findViewById(R.id.view_address).getVisibility());
        assertEquals("李母", text(root, R.id.tv_receiverName));
        assertEquals("13900000002", text(root, R.id.tv_receiverPhone));
        assertEquals("解放路8号", text(root, R.id.tv_addressDetail));
    }

    /**
     * Controller of the list screen last opened by listScreen(), kept so a test can pause and
     * resume it to make the list reload.
     */
    private ActivityController<AddressListActivity> listScreen;

    /**
     * Opens the address list for the customer, waits for the pending replies and for the two
     * seeded rows, and returns the screen.
     */
    private AddressListActivity listScreen() throws Exception {
        listScreen = open(stub, "13800000002", AddressListActivity.class, null);
        AddressListActivity list = listScreen.get();
        ListView rows = list.findViewById(R.id.zrcList);
        // The reply is handled, and the rows are still those the list was told of (they change on the main thread).
        awaitReplies();
        assertEquals(rows.getCount(), rows.getAdapter().getCount());
        awaitRows(rows, 2);
        return list;
    }

    /** Taps the named entry in the picker's list. */
    private static void pick(PopupWindow picker, String name) {
        // Each call searches the popup's content depth-first for its first ListView and reads its
        // adapter at that moment, so it sees the level currently shown.
        ListView levels = find(picker.getContentView());
        for (int i = 0; i < levels.getAdapter().getCount(); i++) {
            // Items are matched by name.equals(item), so only adapter items equal to the given
            // String match.
            if (name.equals(levels.getAdapter().getItem(i))) {
                // The click passes no view and uses the position as the id.
                levels.performItemClick(null, i, i);
                return;
            }
        }
        // A name not offered at the current level fails the test with that name in the message.
        throw new AssertionError(name + " not offered");
    }

    /**
     * Depth-first: returns the view itself if it is a ListView, otherwise the first ListView among
     * its children in order, or null if there is none; plain views never enter the loop because
     * its condition checks for ViewGroup.
     */
    private static ListView find(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
