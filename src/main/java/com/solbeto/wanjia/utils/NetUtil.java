/*
 * Holds the server base address, endpoint addresses built from it by string concatenation, and two
 * public flags. Each endpoint is computed once, when the class is initialized, from URL's value at
 * that moment. The fields are public and non-final, so reassigning URL afterwards leaves every
 * endpoint unchanged, and any endpoint can itself be overwritten at runtime.
 */
package com.solbeto.wanjia.utils;

public class NetUtil {

	/**
	 * Public and non-final, so any caller can change them at runtime.
	 */
	public static boolean ISDEBUG = true;
	public static boolean ISError = false;
	/**
	 * Must keep its trailing slash, because each endpoint appends a path with no leading slash:
	 * URL + "customer_login.do" gives .../wjpm/customer_login.do.
	 */
	public static String URL = "http://www.shop.example/wjpm/";

	/**
	 * Each path has the form prefix_action.do; the part before the underscore (customer_, shop_,
	 * good_, order_, address_, smsSend_, admin_) changes between the groups below.
	 */
	public static String LOGIN = URL + "customer_login.do";
	public static String REGISTER = URL + "customer_regist.do";
	public static String URL_SEND_CHECK_CODE = URL + "smsSend_sendCheckCode.do";
	public static String FORGETPASSWORD = URL + "customer_editPassword.do";

	/**
	 * The address paths all share the address_ prefix and differ only in the action part.
	 */
	public static String  ADDRESS_LIST = URL + "address_list.do";

	public static String  ADDRESS_ADD = URL + "address_add.do";



	public static String  ADDRESS_DELETE = URL + "address_delete.do";

	public static String  ADDRESS_EDIT = URL + "address_edit.do";
	/**
	 * Shop and goods queries mix the shop_ and good_ prefixes. GET_GOODDETAIL and GET_GOODDETAIL_2
	 * point at different paths, so they are not aliases of each other.
	 */
	public static String GET_SHOPMALL_BANNER = URL + "shop_getAdvertFiles.do";
	public static String GET_SHOPMALL_GOODSCLASS = URL + "good_getProductClass.do";
	public static String GET_FOODS_LIST_BENIFIT = URL + "good_getSpeClassProducts.do";
	public static String GET_FOODS_LIST_BYCLASS = URL + "shop_getGoodsAndPattedInfo.do";
	public static String GET_GOODDETAIL = URL + "good_findById.do";
	public static String GET_GOODDETAIL_2 = URL + "shop_qryProduct.do";
	/**
	 * The three BUYGOODS constants are distinct customer_ paths, and a caller chooses between them
	 * by constant.
	 */
	public static String BUYGOODS = URL + "customer_buyProduct.do";
	public static String BUYGOODS_POINT = URL + "customer_pointToProduct.do";
	public static String BUYGOODS_SHOPCARD = URL + "customer_buyGoodByShoppingCard.do";
	public static String QRYProductPattedInfo = URL + "shop_qryProductPattedInfo.do";
	/**
	 * Room endpoints mix customer_ and shop_ prefixes, so the group cannot be found by a single
	 * prefix.
	 */
	public static String QRYTODAYROOM=URL + "customer_getPersonalRoomPlay.do";
	public static String USER_ADDROOM=URL + "customer_createPersonalRoom.do";
	public static String USER_PLAYROOM=URL + "customer_createPersonalRoomPlay.do";
	public static String SPECIAL_ROOM=URL + "customer_getPrivatedRoomPlays.do";
	public static String QRYPATTEDROOM =URL + "shop_qryPattedRoom.do";
	public static  String QRYROOMPLAY=URL + "customer_qryPattedRoomPlay.do";
	public  static String MAIN_AUCTION_QRYGOOD=URL + "shop_getRoomGoodsInfo.do";
	public static String QRYORDER=URL + "customer_qryOrdersOfProduct.do";
	public static  String QRYBILL=URL + "customer_getAcctDetail.do";
	/**
	 * The only order_ path in the class; the auction order detail below sits under customer_
	 * instead.
	 */
	public static String SHOPMALLORDERDETAIL = URL+ "order_load.do";
	public static String AUCTIONORDERDETAIL = URL+ "customer_qryPattedProductDeail.do";
	public static String QRYAUCTIONORDER = URL + "customer_qryPattedProduct.do";
	public static String GETACCOUNTS = URL + "customer_getBalance.do";
	public static String INTEGRALDETAIL = URL + "customer_qryPointDetail.do";
	public static String USER_PROMOTE = URL + "customer_promoteAgent.do";
	public static String USER_FIND_BY_USER_ID = URL + "customer_findByUserId.do";
	public static String URL_USER_EDIT = URL + "customer_edit.do";

	public static String PM_QRYENROLL = URL +"customer_qryEnrollDetail.do";

	public static String PM_QRYENROLL_NOW = URL +"customer_qryPattingDetail.do";
	public static String PM_ENEOLL = URL +"customer_enroll.do";

	public static String PM_RAISEPRICE = URL +"customer_raisePrice.do";
	public static String PM_QRY_PRICELIST = URL +"customer_qryPattedPriceDetail.do";
	public static String PM_GETGOODS = URL +"customer_receivedAddressReg.do";
	public static String PM_EXCHANGE = URL +"customer_exChangeToShoppingCard.do";
	/**
	 * The only endpoint in a subdirectory: it resolves to URL + weixin/payWeixin_pay.do.
	 */
	public static String URL_WEIXIN_PAY = URL +"weixin/payWeixin_pay.do";
	public static String TIXIAN=URL +"customer_applyCash.do";
	public  static String QRY_BANKCARD=URL+"customer_qryBankCardInfo.do";
	public static String USER_NUMBER=URL+"customer_qryAddCount.do";
	/**
	 * The only admin_ path among the customer_ endpoints around it.
	 */
	public static String YH_ADDMONEY=URL+"admin_qryBrokerageAcct.do";

	public static String USER_USERLIST=URL+"customer_qryUserList.do";
	public static  String USER_MYAGENTLIST=URL+"customer_getAgentUsers.do";
	public static String QRY_QPCARDLIST=URL+"customer_qryCards.do";
	/**
	 * Lower-case name, but built the same way as every other endpoint.
	 */
	public static String duihuan = URL + "customer_qryP.do";

}
