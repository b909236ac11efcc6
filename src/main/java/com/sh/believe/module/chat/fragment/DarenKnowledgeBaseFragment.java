/*
 * Shows an expert's knowledge-base articles in a list that loads more pages on request. initData
 * reads the nodeid argument and requests page 1 with five items per page. Each load-more asks for
 * the next page and appends the results to mList, the list the adapter also displays. Tapping an
 * item's look button opens its URL directly when the viewer is the expert or the item is already
 * bought. Otherwise a pay request is sent, either straight away or after a dialog, depending on a
 * stored flag. A successful payment marks the item bought and bumps its count.
 */
package com.sh.believe.module.chat.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.sh.believe.BaseFragment;
import com.sh.believe.R;
import com.sh.believe.WebActivity;
import com.sh.believe.listener.DialogListener;
import com.sh.believe.module.chat.activity.DarenHomeActivity;
import com.sh.believe.module.chat.adapter.DarenKnowledgeBaseAdapter;
import com.sh.believe.module.chat.bean.KnowledgeBean;
import com.sh.believe.network.HttpRequestCallback;
import com.sh.believe.network.chat.ChatRequst;
import com.sh.believe.util.UserInfoUtils;
import com.sh.believe.view.DialogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 专家主页-知识库fragment
 * </pre>
 */
public class DarenKnowledgeBaseFragment extends BaseFragment
    implements OnLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

  @BindView(R.id.daren_knowledge_base_recycler_view) RecyclerView mDarenHomeKnowledgeBaseRecyclerView;
  @BindView(R.id.daren_knowledge_refresh_layout) SmartRefreshLayout mSmartRefreshLayout;

  private String pNodeid;
  /**
   * Page numbers start at 1; dataArticle is the page size, 5.
   */
  private int pageNumber=1;
  private int dataArticle=5;

  private KnowledgeBean mKnowledgeBean;
  DarenKnowledgeBaseAdapter mDarenKnowledgeBaseAdapter;
  /**
   * Owned by the fragment and handed to the adapter, which shows appended items once notified.
   */
  List<KnowledgeBean.DataBean> mList=new ArrayList<>();
  DarenHomeActivity mActivity;
  private DialogHelper dialogHelper;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_daren_knowledge_base;
  }

  @Override
  public void initView(View fragmentView, Bundle bundle) {
    dialogHelper=new DialogHelper();
  }

  @Override
  protected void lazyLoadData() {

  }

  @Override
  public void initData() {
    mSmartRefreshLayout.setOnLoadMoreListener(this);
    // Only load-more is used; pull-to-refresh is turned off.
    mSmartRefreshLayout.setEnableRefresh(false);
    pNodeid=getArguments().getString("nodeid");
    // nodeid must be a numeric string, since Integer.parseInt throws NumberFormatException
    // otherwise.
    getKnowLedgeData(Integer.parseInt(pNodeid),pageNumber,dataArticle);

    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
    layoutManager.setOrientation(OrientationHelper.VERTICAL);
    mDarenHomeKnowledgeBaseRecyclerView.setLayoutManager(layoutManager);
    mDarenKnowledgeBaseAdapter=new DarenKnowledgeBaseAdapter(R.layout.adapter_daren_knowledge_base,mList);
    mDarenHomeKnowledgeBaseRecyclerView.setAdapter(mDarenKnowledgeBaseAdapter);
    mDarenKnowledgeBaseAdapter.setOnItemChildClickListener(this);
    mDarenKnowledgeBaseAdapter.notifyDataSetChanged();

    mActivity = (DarenHomeActivity) getActivity();
  }

  @Override
  public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    // The page is advanced before the request, and a failed request steps it back.
    pageNumber++;
    getKnowLedgeData(Integer.parseInt(pNodeid),pageNumber,dataArticle);
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
    if (view.getId()==R.id.btn_look){
      if (mActivity.pNodeid.equals(UserInfoUtils.getMyselfNodeid())){
        WebActivity.actionStart(getActivity(),mList.get(i).getClickurl());
        return;
      }
      if (mList.get(i).getIsshow()==1) {//已购买
        WebActivity.actionStart(getActivity(),mList.get(i).getClickurl());
        return;
      } else {
        // Defaults to true, so the dialog is shown until a payment made with "don't prompt"
        // succeeds and stores false.
        if (SPUtils.getInstance("believe_other_info").getBoolean("konwledge_whether_pay_v_dian_dialog", true)){
          showPayDialog(mList.get(i).getId(),i);
        }else{
          showLoading("");
          goPay(false,mList.get(i).getId(),i);
        }
      }
    }
  }

  /**
   * The positive choice pays once; the negative choice pays and asks goPay to stop future prompts.
   */
  private void showPayDialog(int id,int position) {
    dialogHelper.showCommonDialog(getActivity(), getResources().getString(R.string.str_business_pay),
        getResources().getString(R.string.str_not_promp), getResources().getString(R.string.str_direct_payments),
        getResources().getString(R.string.str_not_promp_and_pay),new DialogListener(){
          @Override
          public void positiveListener() {///直接支付
            goPay(false,id,position);
            showLoading("");
          }

          @Override
          public void negativeListener() {///不再提示，直接支付
            goPay(true,id,position);
            showLoading("");
          }
        });
  }
  /** 知识库单次付费**/
  private void goPay(boolean isNo,int id,int position) {
    ChatRequst.knowledgePay(getActivity(), id, new HttpRequestCallback() {
      @Override public void requestSuccess(Object object) throws Exception {
        dissmissDialog();
        // The no-prompt flag is written only after the payment succeeds, so a failed payment keeps
        // asking.
        if (isNo){
          SPUtils.getInstance("believe_other_info").put("konwledge_whether_pay_v_dian_dialog",false);
        }
        WebActivity.actionStart(getActivity(),mList.get(position).getClickurl());
        // The item is marked bought and its count is raised by one, e.g. from 3 to 4, before the
        // list refreshes.
        mList.get(position).setIsshow(1);
        mList.get(position).setNum(mList.get(position).getNum()+1);
        mDarenKnowledgeBaseAdapter.notifyDataSetChanged();
      }

      @Override public void requestFail(String errorMessage) throws Exception {
        dissmissDialog();
        ToastUtils.showShort(errorMessage);
      }
    });
  }


  /** 知识库列表数据**/
  private void getKnowLedgeData(int integer, final int page, int dataArticle) {
    ChatRequst.getKnowledge(getActivity(), integer, page, dataArticle, new HttpRequestCallback() {
      @Override
      public void requestSuccess(Object object) throws Exception {
        mKnowledgeBean= (KnowledgeBean) object;
        // An empty page shows a toast and appends nothing, but pageNumber stays advanced, so the
        // next load-more asks for the page after it.
        if (mKnowledgeBean.getData().size()==0){
          ToastUtils.showShort(getResources().getString(R.string.not_have_data));
        }else{
          mList.addAll(mKnowledgeBean.getData());
          mDarenKnowledgeBaseAdapter.notifyDataSetChanged();
        }
        mSmartRefreshLayout.finishLoadMore();
      }

      @Override
      public void requestFail(String errorMessage) throws Exception {
        // Steps back from the captured page, not from the current pageNumber, so the next
        // load-more retries the same page.
        pageNumber = page - 1;
        mSmartRefreshLayout.finishLoadMore();
      }
    });
  }
}
