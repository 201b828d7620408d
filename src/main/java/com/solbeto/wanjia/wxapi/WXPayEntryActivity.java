/*
 * Receives WeChat SDK callbacks and shows the result of a payment or share. onCreate and
 * onNewIntent both pass the incoming intent to the API object, which dispatches responses to
 * onResp. onResp picks a message from the error code and command type, then closes the activity.
 * Requests from WeChat are ignored.
 */
package com.solbeto.wanjia.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.solbeto.wanjia.R;
import com.solbeto.wanjia.utils.LogUtil;
import com.solbeto.wanjia.utils.T;

/**
 * 微信支付
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{

	
	private IWXAPI api;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        Log.e("Wendell", "WXPayEntryActivity onCreate");
		// handleIntent needs this API object, and onNewIntent reuses the same instance, so it is
		// built here.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Storing the new intent keeps getIntent in step with the latest delivery when the
		// activity is reused.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		int type = resp.getType();
		int code = resp.errCode;

		LogUtil.e("onPayFinish, errCode = " + code);

		// On success only payment shows a message; a successful share shows nothing but still
		// finishes.
		if (code == BaseResp.ErrCode.ERR_OK) {
			if(type== ConstantsAPI.COMMAND_PAY_BY_WX){
				T.showMessage(this, "充值成功");
			}
		}else if(code == BaseResp.ErrCode.ERR_USER_CANCEL){
			if(type== ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX){
				T.showMessage(this, "取消分享");
			}else if(type== ConstantsAPI.COMMAND_PAY_BY_WX){
				T.showMessage(this, "取消充值");
			}else {
				T.showMessage(this, "取消");
			}
		}else {
			if(type== ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX){
				T.showMessage(this, "分享失败");
			}else if(type== ConstantsAPI.COMMAND_PAY_BY_WX){
				T.showMessage(this, "充值失败");
			}else {
				T.showMessage(this, "失败");
			}
		}
		WXPayEntryActivity.this.finish();
	}
  //获取参数传值
	void getParam(BaseResp resp) {
		Bundle bundle = getIntent().getExtras();
		resp.fromBundle(bundle);
		Log.e("====","==arg0==="+bundle);
		resp.toBundle(bundle);
		Log.e("====","==arg1==="+bundle);
	}

}
