/*
 * Picks, from a layout resource id, the binding class that attaches to an already inflated view of
 * that layout, and turns the string tags on layout roots back into those ids. getDataBinder with a
 * single View is one switch over layout ids: each case passes the view and the optional
 * DataBindingComponent to that binding class's static bind method and returns the result.
 * getLayoutId works the other way, from a "layout/<name>_0" tag to an R.layout id, and answers 0
 * for anything it does not recognise. convertBrIdToString reads a small static name table held in
 * a nested class. No method writes to any field, so every result depends only on the arguments
 * given.
 */
package android.databinding;

import android.view.View;

import binding.ActivityAboutBinding;
import binding.ActivityPropertyBinding;
import binding.ActivityRegisterBinding;
import binding.ActivityRemoveUserBinding;
import binding.ActivityRepairBinding;
import binding.ActivityRepairDetailBinding;
import binding.ActivityRequestCallerBinding;
import binding.ActivityRequestUserBinding;
import binding.ActivityRetrieveBinding;
import binding.ActivitySelectCityBinding;
import binding.ActivitySelectHouseBinding;
import binding.ActivitySplashBinding;
import binding.ActivityTslkeyBinding;
import binding.ActivityUserDetailBinding;
import binding.ActivityUserProvingBinding;
import binding.ActivityWebviewBinding;
import binding.DialogHouseBinding;
import binding.DialogItemHouseBinding;
import binding.DialogPhoneBinding;
import binding.DialogPhoneListBinding;
import binding.DialogSelectBinding;
import binding.DialogSexBinding;
import binding.FragmentCommunityBinding;
import binding.FragmentDesignBinding;
import binding.FragmentIndexBinding;
import binding.FragmentPresenterUserBinding;
import binding.FragmentRemoveUserBinding;
import binding.ActivityAccuseBinding;
import binding.FragmentUserBinding;
import binding.ItemAccuseBinding;
import binding.ItemAllWorkItemBinding;
import binding.ItemCallerBinding;
import binding.CircleTypeItemBinding;
import binding.ItemCommunityBinding;
import binding.HighItemBinding;
import binding.ItemDialogBinding;
import binding.HouseCardBinding;
import binding.ItemHouseBuildSelectBinding;
import binding.ItemHouseRemoveBinding;
import binding.HouseStateBinding;
import binding.ItemHouseUserBinding;
import binding.ItemImageBinding;
import binding.ItemImageItemBinding;
import binding.ItemImageMarketItemBinding;
import binding.ItemMyPostBinding;
import binding.ItemParcelBinding;
import binding.ItemPaymentBillItemBinding;
import binding.ItemPropertyBinding;
import binding.ItemReviewsBinding;
import binding.ItemScheduleBinding;
import binding.ItemSelectCityHeadBinding;
import binding.ItemSelectCityItemBinding;
import binding.ItemSmallHintBinding;
import binding.ItemTipsItemBinding;
import binding.ActivityAccuseCommitBinding;
import binding.ItemTslkeyBinding;
import binding.ItemWhiteBinding;
import binding.PopSelectCameraBinding;
import binding.ActivityAllworkBinding;
import binding.ActivityBillInfoBinding;
import binding.ActivityCallerBinding;
import binding.ActivityCircleListBinding;
import binding.ActivityClipHeadBinding;
import binding.ActivityFollowCommentBinding;
import binding.ActivityHighBinding;
import binding.ActivityHintBinding;
import binding.ActivityHouseBinding;
import binding.ActivityHouseRoomSignSelectBinding;
import binding.ActivityHouseUserBinding;
import binding.ActivityInviteBinding;
import binding.ActivityLoginBinding;
import binding.ActivityMainBinding;
import binding.ActivityMyPostBinding;
import binding.ActivityNotifyBinding;
import binding.ActivityOpenDoorBinding;
import binding.ActivityOpinionBinding;
import binding.ActivityParcelBinding;
import binding.ActivityPaymentBinding;
import binding.ActivityPayresultBinding;
import binding.ActivityPostDetailsBinding;
import binding.ActivityPostingBinding;

import thwy.cust.android.R;

/**
 * Package-private, with only a no-argument constructor and no instance fields, so any two
 * instances give the same answers; code in the same package creates one and queries it by layout
 * id, tag or property id.
 */
class DataBinderMapper  {
    /**
     * Compile-time constant fixed at 14, visible to the whole android.databinding package.
     */
    final static int TARGET_MIN_SDK = 14;

    /**
     * There is nothing to set up, because every lookup runs on switch tables or on the one static
     * array in InnerBrLookup.
     */
    public DataBinderMapper() {
    }

    /**
     * Returns the binding for a layout with a single root view, or null when layoutId matches no
     * case, so a caller must check for null before using the result. This method never looks at
     * the view itself; it only chooses which bind method receives it, and it forwards
     * bindingComponent exactly as given. Example: R.layout.activity_login selects
     * ActivityLoginBinding.bind(view, bindingComponent). Java requires case labels to be constant
     * expressions, so each R.layout field used here must be a compile-time constant int, and two
     * equal values would stop the switch from compiling.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch(layoutId) {
        // Cases are sorted by layout name so an entry is easy to find by eye. Each one returns at
        // once, so nothing falls through to the next case and the order has no effect on the
        // result.
        case R.layout.activity_about:
            return ActivityAboutBinding.bind(view, bindingComponent);
        case R.layout.activity_accuse:
            return ActivityAccuseBinding.bind(view, bindingComponent);
        case R.layout.activity_accuse_commit:
            return ActivityAccuseCommitBinding.bind(view, bindingComponent);
        case R.layout.activity_allwork:
            return ActivityAllworkBinding.bind(view, bindingComponent);
        case R.layout.activity_bill_info:
            return ActivityBillInfoBinding.bind(view, bindingComponent);
        case R.layout.activity_caller:
            return ActivityCallerBinding.bind(view, bindingComponent);
        case R.layout.activity_circle_list:
            return ActivityCircleListBinding.bind(view, bindingComponent);
        case R.layout.activity_clip_head:
            return ActivityClipHeadBinding.bind(view, bindingComponent);
        case R.layout.activity_follow_comment:
            return ActivityFollowCommentBinding.bind(view, bindingComponent);
        case R.layout.activity_high:
            return ActivityHighBinding.bind(view, bindingComponent);
        case R.layout.activity_hint:
            return ActivityHintBinding.bind(view, bindingComponent);
        case R.layout.activity_house:
            return ActivityHouseBinding.bind(view, bindingComponent);
        case R.layout.activity_house_room_sign_select:
            return ActivityHouseRoomSignSelectBinding.bind(view, bindingComponent);
        case R.layout.activity_house_user:
            return ActivityHouseUserBinding.bind(view, bindingComponent);
        case R.layout.activity_invite:
            return ActivityInviteBinding.bind(view, bindingComponent);
        case R.layout.activity_login:
            return ActivityLoginBinding.bind(view, bindingComponent);
        case R.layout.activity_main:
            return ActivityMainBinding.bind(view, bindingComponent);
        case R.layout.activity_my_post:
            return ActivityMyPostBinding.bind(view, bindingComponent);
        case R.layout.activity_notify:
            return ActivityNotifyBinding.bind(view, bindingComponent);
        case R.layout.activity_open_door:
            return ActivityOpenDoorBinding.bind(view, bindingComponent);
        case R.layout.activity_opinion:
            return ActivityOpinionBinding.bind(view, bindingComponent);
        case R.layout.activity_parcel:
            return ActivityParcelBinding.bind(view, bindingComponent);
        case R.layout.activity_payment:
            return ActivityPaymentBinding.bind(view, bindingComponent);
        case R.layout.activity_payresult:
            return ActivityPayresultBinding.bind(view, bindingComponent);
        case R.layout.activity_post_details:
            return ActivityPostDetailsBinding.bind(view, bindingComponent);
        case R.layout.activity_posting:
            return ActivityPostingBinding.bind(view, bindingComponent);
        case R.layout.activity_property:
            return ActivityPropertyBinding.bind(view, bindingComponent);
        case R.layout.activity_register:
            return ActivityRegisterBinding.bind(view, bindingComponent);
        case R.layout.activity_remove_user:
            return ActivityRemoveUserBinding.bind(view, bindingComponent);
        case R.layout.activity_repair:
            return ActivityRepairBinding.bind(view, bindingComponent);
        case R.layout.activity_repair_detail:
            return ActivityRepairDetailBinding.bind(view, bindingComponent);
        case R.layout.activity_request_caller:
            return ActivityRequestCallerBinding.bind(view, bindingComponent);
        case R.layout.activity_request_user:
            return ActivityRequestUserBinding.bind(view, bindingComponent);
        case R.layout.activity_retrieve:
            return ActivityRetrieveBinding.bind(view, bindingComponent);
        case R.layout.activity_select_city:
            return ActivitySelectCityBinding.bind(view, bindingComponent);
        case R.layout.activity_select_house:
            return ActivitySelectHouseBinding.bind(view, bindingComponent);
        case R.layout.activity_splash:
            return ActivitySplashBinding.bind(view, bindingComponent);
        case R.layout.activity_tslkey:
            return ActivityTslkeyBinding.bind(view, bindingComponent);
        case R.layout.activity_user_detail:
            return ActivityUserDetailBinding.bind(view, bindingComponent);
        case R.layout.activity_user_proving:
            return ActivityUserProvingBinding.bind(view, bindingComponent);
        case R.layout.activity_webview:
            return ActivityWebviewBinding.bind(view, bindingComponent);
        // Dialog, fragment and list-item layouts are bound the same way as activity layouts; the
        // mapper draws no distinction by the kind of screen a layout belongs to.
        case R.layout.dialog_house:
            return DialogHouseBinding.bind(view, bindingComponent);
        case R.layout.dialog_item_house:
            return DialogItemHouseBinding.bind(view, bindingComponent);
        case R.layout.dialog_phone:
            return DialogPhoneBinding.bind(view, bindingComponent);
        case R.layout.dialog_phone_list:
            return DialogPhoneListBinding.bind(view, bindingComponent);
        case R.layout.dialog_select:
            return DialogSelectBinding.bind(view, bindingComponent);
        case R.layout.dialog_sex:
            return DialogSexBinding.bind(view, bindingComponent);
        case R.layout.fragment_community:
            return FragmentCommunityBinding.bind(view, bindingComponent);
        case R.layout.fragment_design:
            return FragmentDesignBinding.bind(view, bindingComponent);
        case R.layout.fragment_index:
            return FragmentIndexBinding.bind(view, bindingComponent);
        case R.layout.fragment_presenter_user:
            return FragmentPresenterUserBinding.bind(view, bindingComponent);
        case R.layout.fragment_remove_user:
            return FragmentRemoveUserBinding.bind(view, bindingComponent);
        case R.layout.fragment_user:
            return FragmentUserBinding.bind(view, bindingComponent);
        case R.layout.item_accuse:
            return ItemAccuseBinding.bind(view, bindingComponent);
        case R.layout.item_all_work_item:
            return ItemAllWorkItemBinding.bind(view, bindingComponent);
        case R.layout.item_caller:
            return ItemCallerBinding.bind(view, bindingComponent);
        // From here on, several binding classes are not named after their layout (item_circletype
        // binds through CircleTypeItemBinding). Renaming either side therefore means editing this
        // pairing by hand, since neither name can be derived from the other.
        case R.layout.item_circletype:
            return CircleTypeItemBinding.bind(view, bindingComponent);
        case R.layout.item_community:
            return ItemCommunityBinding.bind(view, bindingComponent);
        // item_design pairs with HighItemBinding rather than a class named after the layout, so a
        // search by layout name will not find its binding class.
        case R.layout.item_design:
            return HighItemBinding.bind(view, bindingComponent);
        case R.layout.item_dialog:
            return ItemDialogBinding.bind(view, bindingComponent);
        // item_house is bound through HouseCardBinding; keep the two names paired here if either
        // one changes.
        case R.layout.item_house:
            return HouseCardBinding.bind(view, bindingComponent);
        case R.layout.item_house_build_select:
            return ItemHouseBuildSelectBinding.bind(view, bindingComponent);
        case R.layout.item_house_remove:
            return ItemHouseRemoveBinding.bind(view, bindingComponent);
        // item_house_state is bound through HouseStateBinding, another pairing that does not
        // follow the layout name.
        case R.layout.item_house_state:
            return HouseStateBinding.bind(view, bindingComponent);
        case R.layout.item_house_user:
            return ItemHouseUserBinding.bind(view, bindingComponent);
        case R.layout.item_image:
            return ItemImageBinding.bind(view, bindingComponent);
        case R.layout.item_image_item:
            return ItemImageItemBinding.bind(view, bindingComponent);
        case R.layout.item_image_market_item:
            return ItemImageMarketItemBinding.bind(view, bindingComponent);
        case R.layout.item_my_post:
            return ItemMyPostBinding.bind(view, bindingComponent);
        case R.layout.item_parcel:
            return ItemParcelBinding.bind(view, bindingComponent);
        case R.layout.item_payment_bill_item:
            return ItemPaymentBillItemBinding.bind(view, bindingComponent);
        case R.layout.item_property:
            return ItemPropertyBinding.bind(view, bindingComponent);
        case R.layout.item_reviews:
            return ItemReviewsBinding.bind(view, bindingComponent);
        case R.layout.item_schedule:
            return ItemScheduleBinding.bind(view, bindingComponent);
        case R.layout.item_select_city_head:
            return ItemSelectCityHeadBinding.bind(view, bindingComponent);
        case R.layout.item_select_city_item:
            return ItemSelectCityItemBinding.bind(view, bindingComponent);
        case R.layout.item_small_hint:
            return ItemSmallHintBinding.bind(view, bindingComponent);
        case R.layout.item_tips_item:
            return ItemTipsItemBinding.bind(view, bindingComponent);
        case R.layout.item_tslkey:
            return ItemTslkeyBinding.bind(view, bindingComponent);
        case R.layout.item_white:
            return ItemWhiteBinding.bind(view, bindingComponent);
        // Last case of the switch; any id not matched by this point leaves the switch and reaches
        // the null return below.
        case R.layout.pop_select_camera:
            return PopSelectCameraBinding.bind(view, bindingComponent);
        }
        // Reached for any id not listed above, including the 0 that getLayoutId returns for an
        // unknown tag; null tells the caller that this mapper has no binding for that layout.
        return null;
    }

    /**
     * Overload for layouts bound from several root views. It returns null for every array and
     * every id, so no layout here is bound through it, and callers get the same "no binding"
     * answer as for an unknown id in the single-view form.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Converts a root tag of the form "layout/<layout name>_0" into its R.layout id; for instance,
     * "layout/activity_main_0" gives R.layout.activity_main. Matching is exact and case-sensitive,
     * so a different suffix such as "layout/activity_main_1", a missing "layout/" prefix or a name
     * outside the list all yield 0.
     */
    int getLayoutId(String tag) {
        // A switch on a String throws NullPointerException when the value is null, so this guard
        // turns a null tag into the same 0 used for an unrecognised one.
        if (tag == null) {
            return 0;
        }
        // Every label is a distinct string literal and every case returns, so the order of cases,
        // which differs from the getDataBinder switch, has no effect on the result.
        switch(tag) {
            // getLayoutId and getDataBinder each keep their own list of layouts, so adding or
            // renaming a layout means updating both switches. Otherwise a tag may resolve to an id
            // that getDataBinder answers with null, or may not resolve at all.
            case "layout/item_image_0":
                return R.layout.item_image;
            case "layout/activity_opinion_0":
                return R.layout.activity_opinion;
            case "layout/item_my_post_0":
                return R.layout.item_my_post;
            case "layout/activity_retrieve_0":
                return R.layout.activity_retrieve;
            case "layout/dialog_sex_0":
                return R.layout.dialog_sex;
            case "layout/activity_about_0":
                return R.layout.activity_about;
            case "layout/item_property_0":
                return R.layout.item_property;
            case "layout/activity_user_proving_0":
                return R.layout.activity_user_proving;
            case "layout/fragment_design_0":
                return R.layout.fragment_design;
            case "layout/item_schedule_0":
                return R.layout.item_schedule;
            case "layout/item_payment_bill_item_0":
                return R.layout.item_payment_bill_item;
            case "layout/activity_property_0":
                return R.layout.activity_property;
            case "layout/item_circletype_0":
                return R.layout.item_circletype;
            case "layout/activity_repair_0":
                return R.layout.activity_repair;
            case "layout/activity_payresult_0":
                return R.layout.activity_payresult;
            case "layout/dialog_phone_list_0":
                return R.layout.dialog_phone_list;
            case "layout/activity_post_details_0":
                return R.layout.activity_post_details;
            case "layout/activity_follow_comment_0":
                return R.layout.activity_follow_comment;
            case "layout/activity_caller_0":
                return R.layout.activity_caller;
            case "layout/activity_posting_0":
                return R.layout.activity_posting;
            case "layout/fragment_remove_user_0":
                return R.layout.fragment_remove_user;
            case "layout/fragment_user_0":
                return R.layout.fragment_user;
            case "layout/dialog_item_house_0":
                return R.layout.dialog_item_house;
            case "layout/item_tips_item_0":
                return R.layout.item_tips_item;
            case "layout/item_dialog_0":
                return R.layout.item_dialog;
            case "layout/item_caller_0":
                return R.layout.item_caller;
            case "layout/dialog_phone_0":
                return R.layout.dialog_phone;
            case "layout/fragment_community_0":
                return R.layout.fragment_community;
            case "layout/activity_open_door_0":
                return R.layout.activity_open_door;
            case "layout/activity_accuse_commit_0":
                return R.layout.activity_accuse_commit;
            case "layout/activity_login_0":
                return R.layout.activity_login;
            case "layout/activity_my_post_0":
                return R.layout.activity_my_post;
            case "layout/activity_bill_info_0":
                return R.layout.activity_bill_info;
            case "layout/activity_invite_0":
                return R.layout.activity_invite;
            case "layout/item_house_state_0":
                return R.layout.item_house_state;
            case "layout/item_reviews_0":
                return R.layout.item_reviews;
            case "layout/activity_request_user_0":
                return R.layout.activity_request_user;
            case "layout/activity_high_0":
                return R.layout.activity_high;
            case "layout/activity_hint_0":
                return R.layout.activity_hint;
            case "layout/item_community_0":
                return R.layout.item_community;
            case "layout/fragment_presenter_user_0":
                return R.layout.fragment_presenter_user;
            case "layout/activity_parcel_0":
                return R.layout.activity_parcel;
            case "layout/activity_main_0":
                return R.layout.activity_main;
            case "layout/activity_house_0":
                return R.layout.activity_house;
            case "layout/item_image_market_item_0":
                return R.layout.item_image_market_item;
            case "layout/item_design_0":
                return R.layout.item_design;
            case "layout/fragment_index_0":
                return R.layout.fragment_index;
            case "layout/item_image_item_0":
                return R.layout.item_image_item;
            case "layout/activity_repair_detail_0":
                return R.layout.activity_repair_detail;
            case "layout/item_parcel_0":
                return R.layout.item_parcel;
            case "layout/item_small_hint_0":
                return R.layout.item_small_hint;
            case "layout/activity_notify_0":
                return R.layout.activity_notify;
            case "layout/activity_house_user_0":
                return R.layout.activity_house_user;
            case "layout/activity_circle_list_0":
                return R.layout.activity_circle_list;
            case "layout/activity_select_city_0":
                return R.layout.activity_select_city;
            case "layout/dialog_house_0":
                return R.layout.dialog_house;
            case "layout/activity_clip_head_0":
                return R.layout.activity_clip_head;
            case "layout/activity_webview_0":
                return R.layout.activity_webview;
            case "layout/activity_payment_0":
                return R.layout.activity_payment;
            case "layout/item_house_0":
                return R.layout.item_house;
            case "layout/activity_accuse_0":
                return R.layout.activity_accuse;
            case "layout/item_select_city_head_0":
                return R.layout.item_select_city_head;
            case "layout/item_all_work_item_0":
                return R.layout.item_all_work_item;
            case "layout/item_select_city_item_0":
                return R.layout.item_select_city_item;
            case "layout/item_house_remove_0":
                return R.layout.item_house_remove;
            case "layout/activity_splash_0":
                return R.layout.activity_splash;
            case "layout/activity_request_caller_0":
                return R.layout.activity_request_caller;
            case "layout/item_white_0":
                return R.layout.item_white;
            case "layout/activity_tslkey_0":
                return R.layout.activity_tslkey;
            case "layout/activity_user_detail_0":
                return R.layout.activity_user_detail;
            case "layout/item_house_user_0":
                return R.layout.item_house_user;
            case "layout/item_accuse_0":
                return R.layout.item_accuse;
            case "layout/activity_select_house_0":
                return R.layout.activity_select_house;
            case "layout/activity_allwork_0":
                return R.layout.activity_allwork;
            case "layout/activity_house_room_sign_select_0":
                return R.layout.activity_house_room_sign_select;
            case "layout/pop_select_camera_0":
                return R.layout.pop_select_camera;
            case "layout/item_house_build_select_0":
                return R.layout.item_house_build_select;
            case "layout/activity_register_0":
                return R.layout.activity_register;
            case "layout/activity_remove_user_0":
                return R.layout.activity_remove_user;
            case "layout/item_tslkey_0":
                return R.layout.item_tslkey;
            case "layout/dialog_select_0":
                return R.layout.dialog_select;
        }
        // 0 serves as the not-found answer for both null and unrecognised tags, so callers need to
        // test for 0 before treating the result as a layout id.
        return 0;
    }

    /**
     * Maps a binding-property id to its name by indexing InnerBrLookup.keys. With the one-entry
     * table, id 0 gives "_all" and every other id gives null.
     */
    String convertBrIdToString(int id) {
        // Bounds check before indexing: negative ids and ids at or past the array length return
        // null instead of throwing ArrayIndexOutOfBoundsException. Example: id 1 fails because 1
        // >= keys.length, which is 1; id -1 fails the first test.
        if (id < 0 || id >= InnerBrLookup.keys.length) {
            return null;
        }
        // An entry's position in the array is its id, so any name added to keys must sit at the
        // index equal to the id it stands for, or lookups will return the wrong name.
        return InnerBrLookup.keys[id];
    }

    /**
     * Nested holder class. The JVM initialises it on first access, which happens inside
     * convertBrIdToString, so the keys array is built at that point rather than when
     * DataBinderMapper loads.
     */
    private static class InnerBrLookup {
        /**
         * "_all" at index 0 is the only entry, so keys.length is 1, and that length is the upper
         * bound checked in convertBrIdToString.
         */
        static String[] keys = new String[] {
            "_all"
        };
    }
}
