/*
 * Binds RechargeActivity's annotated views. The constructor looks up four views into the
 * activity's fields and attaches a debouncing click listener to eight views, each forwarding to
 * onViewClicked. It keeps its own references to the clicked views, so unbind can detach their
 * listeners and clear every field. After unbind, the binding cannot be used again.
 */
package com.solbeto.wanjia.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbeto.wanjia.R;

public class RechargeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared at the start of unbind; a null value marks the binding as already released.
   */
  private RechargeActivity target;

  /**
   * Kept only so unbind can remove the listener from this view; the other seven view fields serve
   * the same purpose.
   */
  private View viewBtnRecharge400;

  private View viewBtnRecharge200;

  private View viewBtnRecharge600;

  private View viewBtnRecharge1000;

  private View viewLyrbRechargeWeixin;

  private View viewLyrbRechargeZhifubao;

  private View viewLyrbRechargeYinlian;

  private View viewBtnRechargeOk;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The required lookups throw an exception naming the field or method when the id is missing or
    // the view has another type. A layout change therefore shows up at bind time rather than as a
    // null later.
    target.etRechargeNumber = Utils.findRequiredViewAsType(source, R.id.et_recharge_number, "field 'etRechargeNumber'", EditText.class);
    target.ivRechargeWeixin = Utils.findRequiredViewAsType(source, R.id.iv_recharge_weixin, "field 'ivRechargeWeixin'", ImageView.class);
    target.ivRechargeZhifubao = Utils.findRequiredViewAsType(source, R.id.iv_recharge_zhifubao, "field 'ivRechargeZhifubao'", ImageView.class);
    target.ivRechargeYinlian = Utils.findRequiredViewAsType(source, R.id.iv_recharge_yinlian, "field 'ivRechargeYinlian'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_recharge_400, "method 'onViewClicked'");
    viewBtnRecharge400 = view;
    // DebouncingOnClickListener drops clicks that arrive in the same frame as one already handled,
    // so a rapid double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recharge_200, "method 'onViewClicked'");
    viewBtnRecharge200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recharge_600, "method 'onViewClicked'");
    viewBtnRecharge600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recharge_1000, "method 'onViewClicked'");
    viewBtnRecharge1000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyrb_recharge_weixin, "method 'onViewClicked'");
    viewLyrbRechargeWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyrb_recharge_zhifubao, "method 'onViewClicked'");
    viewLyrbRechargeZhifubao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyrb_recharge_yinlian, "method 'onViewClicked'");
    viewLyrbRechargeYinlian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recharge_ok, "method 'onViewClicked'");
    viewBtnRechargeOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // A second call throws here instead of dereferencing the cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRechargeNumber = null;
    target.ivRechargeWeixin = null;
    target.ivRechargeZhifubao = null;
    target.ivRechargeYinlian = null;

    // Each listener is removed before its reference is dropped, so no view keeps calling into the
    // released activity.
    viewBtnRecharge400.setOnClickListener(null);
    viewBtnRecharge400 = null;
    viewBtnRecharge200.setOnClickListener(null);
    viewBtnRecharge200 = null;
    viewBtnRecharge600.setOnClickListener(null);
    viewBtnRecharge600 = null;
    viewBtnRecharge1000.setOnClickListener(null);
    viewBtnRecharge1000 = null;
    viewLyrbRechargeWeixin.setOnClickListener(null);
    viewLyrbRechargeWeixin = null;
    viewLyrbRechargeZhifubao.setOnClickListener(null);
    viewLyrbRechargeZhifubao = null;
    viewLyrbRechargeYinlian.setOnClickListener(null);
    viewLyrbRechargeYinlian = null;
    viewBtnRechargeOk.setOnClickListener(null);
    viewBtnRechargeOk = null;

    // The superclass releases its own bindings last, after this class's fields are cleared.
    super.unbind();
  }
}
