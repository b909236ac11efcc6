/*
 * Drives the daren search screen. On open it requests hot keywords and restores search history
 * from preferences, and shows both as wrapping keyword chips. A search starts from the keyboard's
 * search action or a chip tap. beginSearch resets paging and asks for page 1, and the load-more
 * listener asks for later pages using the shared pageindex. Both response types return through
 * requestSuccess, which tells them apart by type, appends results and advances pageindex. Clearing
 * the input hides the results and brings the keyword sections back, and tapping a result opens
 * DarenHomeActivity.
 */
package com.sh.believe.module.chat.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;
import com.sh.believe.module.chat.adapter.DarenAreaBottomAdapter;
import com.sh.believe.module.chat.adapter.DarenHotAndHisSearchAdapter;
import com.sh.believe.module.chat.bean.DarenHomeInfoBean;
import com.sh.believe.module.chat.bean.DarenHotKeywordsBean;
import com.sh.believe.module.chat.bean.SearchDarenBean;
import com.sh.believe.network.HttpRequestCallback;
import com.sh.believe.network.chat.ChatRequst;

import java.util.ArrayList;
import java.util.List;

public class DarenSearchActivity extends BaseActivity implements HttpRequestCallback {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.edt_input)
    EditText mEdtInput;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.ll_top)
    LinearLayout mLlTop;
    @BindView(R.id.ry_daren_hot_search)
    RecyclerView mRyDarenHotSearch;
    @BindView(R.id.ll_daren_hot_search)
    LinearLayout mLlDarenHotSearch;
    @BindView(R.id.ry_daren_history_search)
    RecyclerView mRyDarenHistorySearch;
    @BindView(R.id.ll_daren_history_search)
    LinearLayout mLlDarenHistorySearch;
    @BindView(R.id.ry_search)
    RecyclerView mRySearch;
    @BindView(R.id.tv_hot_search)
    TextView mTvHotSearchTitle;
    @BindView(R.id.tv_his_search)
    TextView mTvHisSearchTtitle;
    @BindView(R.id.iv_delete_his)
    ImageView mIvDeleteHis;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout mSmartRefreshLayout;


    private DarenHotAndHisSearchAdapter mHotSearchAdapter;
    private List<String> mHotKeywordsList=new ArrayList<>();
    /**
     * History keywords, newest first. initView may replace this with the list parsed from
     * preferences before the history adapter is built. After that it is only changed in place,
     * because the adapter keeps this instance.
     */
    private List<String> mHisKeywordList=new ArrayList<>();
    private DarenHotAndHisSearchAdapter mHistorySearchAdapter;
    private DarenAreaBottomAdapter mDarenAreaBottomAdapter;
    /**
     * Next page to request for the current keyword. It is reset to 1 by beginSearch and when the
     * input is cleared, and incremented after each successful search response.
     */
    private int pageindex=1;
    /**
     * Results accumulated across pages. The result adapter shares this list, so it is cleared and
     * appended in place.
     */
    private  List<DarenHomeInfoBean.DataBean.ListBean> mListBeanList=new ArrayList<>();

    @Override
    public void initData() {

        // Only hot keywords are requested here; the response arrives in requestSuccess.
        ChatRequst.getHotKeyWords(this,this);
    }

    @Override
    public void initView() {

        QMUIStatusBarHelper.isFullScreen(this);

        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the page after the last one received, with the same fixed arguments and
                // page size 10 as beginSearch, using whatever text is in the input now.
                ChatRequst.searchDaren(DarenSearchActivity.this,2,mEdtInput.getText().toString(),0,pageindex,10,DarenSearchActivity.this);


            }
        });

        // Flexbox wraps the keyword chips into rows. Vertical scrolling is off, so every row is
        // laid out instead of scrolling inside the list.
        mRyDarenHotSearch.setLayoutManager(new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        mRyDarenHistorySearch.setLayoutManager(new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        mHotSearchAdapter = new DarenHotAndHisSearchAdapter(R.layout.item_daren_search,mHotKeywordsList);
        mRyDarenHotSearch.setAdapter(mHotSearchAdapter);
        mHotSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A hot keyword tap fills the input and puts the cursor at the end before
                // searching. Unlike the keyboard search action, this path never adds the keyword
                // to history.
                String keyword=mHotKeywordsList.get(position);
                mEdtInput.setText(keyword);
                mEdtInput.setSelection(keyword.length());
                beginSearch();
            }
        });

        // History is stored as a JSON array of strings in the believe_user_info preferences. An
        // empty string means no history, which is also what the delete button writes.
        String overdueKeywords = SPUtils.getInstance("believe_user_info").getString("sp_daren_history_keywords", "");
        if(ObjectUtils.isEmpty(overdueKeywords)){
            mLlDarenHistorySearch.setVisibility(View.GONE);
        }else{
            mLlDarenHistorySearch.setVisibility(View.VISIBLE);
            Gson gson=new Gson();
            // The parsed list replaces the field before the adapter below is created, so the
            // adapter and its click listener share this instance.
            mHisKeywordList =gson.fromJson(overdueKeywords,new TypeToken<List<String>>(){}.getType()) ;
        }

        mHistorySearchAdapter = new DarenHotAndHisSearchAdapter(R.layout.item_daren_search,mHisKeywordList);
        mRyDarenHistorySearch.setAdapter(mHistorySearchAdapter);
        mHistorySearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String keyword=mHisKeywordList.get(position);
                mEdtInput.setText(keyword);
                mEdtInput.setSelection(keyword.length());
                beginSearch();
            }
        });



        mEdtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action is handled. Returning false lets the editor's default
                // handling run as well.
                if (i == EditorInfo.IME_ACTION_SEARCH  ) {
                    // Keep at most 10 history entries, newest first, without duplicates
                    if(mHisKeywordList.size()>=10){
                        // The last entry is dropped before the duplicate check. With 10 entries
                        // and a new keyword, the list stays at 10. With 10 entries holding the
                        // keyword at a position other than the last, it ends at 9 after the
                        // keyword moves to the front.
                        mHisKeywordList.remove(mHisKeywordList.size()-1);
                    }
                    String KeyWords = mEdtInput.getText().toString();
                    // An empty history takes the keyword as it is. Otherwise the first earlier
                    // copy is removed and the keyword is inserted at index 0.
                    if(ObjectUtils.isEmpty(mHisKeywordList)){
                        mHisKeywordList.add(KeyWords);
                    }else{
                        for(int j=0;j<mHisKeywordList.size();j++){
                            if(mHisKeywordList.get(j).equals(KeyWords)){
                                mHisKeywordList.remove(j);
                                break;
                            }

                        }
                        mHisKeywordList.add(0,KeyWords);
                    }

                    Gson gson=new Gson();
                    // History is saved before the request goes out, so it is kept even if the
                    // search fails.
                    SPUtils.getInstance("believe_user_info").put("sp_daren_history_keywords",gson.toJson(mHisKeywordList));
                    showLoading("");

                    beginSearch();
                }
                return false;
            }
        });

        mEdtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the cleared state is handled: results are emptied and hidden, and each
                // keyword section reappears if it has content. Typing alone never starts a search.
                if(ObjectUtils.isEmpty(s)){
                    if(!ObjectUtils.isEmpty(mHotKeywordsList)){
                        mLlDarenHotSearch.setVisibility(View.VISIBLE);
                    }
                    if(!ObjectUtils.isEmpty(mHisKeywordList)){
                        mLlDarenHistorySearch.setVisibility(View.VISIBLE);
                    }
                    mListBeanList.clear();
                    pageindex=1;
                    // The result adapter is assigned further down in initView. This listener only
                    // runs on later edits, after the adapter exists.
                    mDarenAreaBottomAdapter.notifyDataSetChanged();
                    mSmartRefreshLayout.setVisibility(View.GONE);
                    // Clears the no-more-data flag so the next search can page again.
                    mSmartRefreshLayout.resetNoMoreData();



                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mRySearch.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mDarenAreaBottomAdapter=new DarenAreaBottomAdapter(R.layout.item_recommend_daren_vertical,mListBeanList);
        mRySearch.setAdapter(mDarenAreaBottomAdapter);

        mDarenAreaBottomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the tapped result's home screen, passing its node id as a string.
                DarenHomeActivity.actionStart(DarenSearchActivity.this,String.valueOf(mListBeanList.get(position).getNodeid()));

            }
        });


    }

    private void beginSearch() {
        // Each new search starts at page 1 with an empty list and load-more enabled again, so
        // pages from an earlier keyword never mix in.
        pageindex=1;
        mListBeanList.clear();
        mDarenAreaBottomAdapter.notifyDataSetChanged();
        mSmartRefreshLayout.resetNoMoreData();
        showLoading("");
        ChatRequst.searchDaren(DarenSearchActivity.this,2,mEdtInput.getText().toString(),0,pageindex,10,DarenSearchActivity.this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_daren_search;
    }


    @OnClick({R.id.iv_back, R.id.tv_cancel,R.id.iv_delete_his})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.iv_delete_his:
                SPUtils.getInstance("believe_user_info").put("sp_daren_history_keywords","");
                mHisKeywordList.clear();
                mHistorySearchAdapter.notifyDataSetChanged();
                mLlDarenHistorySearch.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void requestSuccess(Object result) throws Exception {
        dissmissDialog();
        // Responses are told apart by type. Anything that is not a DarenHotKeywordsBean is cast to
        // SearchDarenBean, so only these two types may reach this callback.
        if(result instanceof DarenHotKeywordsBean){
            DarenHotKeywordsBean darenHotKeywordsBean=(DarenHotKeywordsBean)result;
            // A result above 0 counts as success. Hot keywords are appended without clearing the
            // list, which relies on the single request made in initData.
            if(darenHotKeywordsBean.getResult()>0){
              List<DarenHotKeywordsBean.DataBean> list=  darenHotKeywordsBean.getData();
              if(ObjectUtils.isEmpty(list)){
                  mLlDarenHotSearch.setVisibility(View.GONE);
              }else{
                  mLlDarenHotSearch.setVisibility(View.VISIBLE);
                  for(int i=0;i<list.size();i++){
                      mHotKeywordsList.add(list.get(i).getKeyword());
                  }
                  mHotSearchAdapter.notifyDataSetChanged();
              }
            }
        }else{
            mLlDarenHotSearch.setVisibility(View.GONE);
            mLlDarenHistorySearch.setVisibility(View.GONE);
            SearchDarenBean searchDarenBean=(SearchDarenBean)result;
            if(searchDarenBean.getResult()>0){
                mSmartRefreshLayout.setVisibility(View.VISIBLE);
                // pageindex advances on every successful response, empty or not. For example,
                // beginSearch sends page 1, this makes it 2, and the next load-more asks for page
                // 2.
                pageindex+=1;
                List<DarenHomeInfoBean.DataBean.ListBean> list=searchDarenBean.getData();
                if(ObjectUtils.isEmpty(list)){
                    // The no-results view is shown by the adapter only while the list is empty.
                    // Paging stops either way.
                    mDarenAreaBottomAdapter.setEmptyView(getEmptyView(R.drawable.nosearch,getResources().getString(R.string.str_no_search_content)));
                    mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                }else{
                    mSmartRefreshLayout.finishLoadMore();
                    mListBeanList.addAll(list);
                    mDarenAreaBottomAdapter.notifyDataSetChanged();
                    // The check uses the accumulated total, so it ends paging only when the whole
                    // result set is under 10, for example a first page of 7. After a full first
                    // page, paging stops when a later page comes back empty.
                    if(mListBeanList.size()<10){
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }

            }else{
                // A non-success result stops the load-more spinner and shows the server's message.
                // pageindex is unchanged, so the next load-more asks for the same page.
                mSmartRefreshLayout.finishLoadMore();
               ToastUtils.showShort(searchDarenBean.getMessage());
            }
        }
    }

    @Override
    public void requestFail(String message) throws Exception {
        // Closes the loading dialog and stops the load-more spinner. pageindex is not advanced, so
        // the next load-more retries the same page.
        dissmissDialog();
        mSmartRefreshLayout.finishLoadMore();
    }
}
