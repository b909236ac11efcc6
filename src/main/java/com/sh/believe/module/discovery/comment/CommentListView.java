/*
 * Vertical comment list built by hand as child views of a LinearLayout rather than through an
 * adapter. setDatas stores the list and calls notifyDataSetChanged, which removes every child and
 * inflates one item_comment_child row per CommentItem through getView. Each row is one TextView
 * whose text joins clickable user-name spans with the comment body. Tapping a name opens
 * DetailsDataActivity; other taps reach the registered click or long-click listener with the row's
 * position. Span colors come from styled attributes read at construction.
 */
package com.sh.believe.module.discovery.comment;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sh.believe.R;
import com.sh.believe.module.discovery.activity.DetailsDataActivity;
import com.sh.believe.module.discovery.bean.CommentItem;
import com.sh.believe.util.UrlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表显示ListView
 */
public class CommentListView extends LinearLayout {

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public OnItemLongClickListener getOnItemLongClickListener() {
        return onItemLongClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    /**
     * This is the same list object passed to setDatas, not a copy. After changing it, call
     * notifyDataSetChanged again to show the change.
     */
    private List<CommentItem> mDatas;
    private LayoutInflater layoutInflater;
    /**
     * Color used for name spans. itemSelectorColor is passed as both arguments of each row's
     * CircleMovementMethod.
     */
    private int itemColor;
    private int itemSelectorColor;


    /**
     * A null list becomes an empty one, so getDatas does not return null after this call and the
     * view is cleared.
     */
    public void setDatas(List<CommentItem> datas) {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        mDatas = datas;
        notifyDataSetChanged();
    }

    public List<CommentItem> getDatas() {
        return mDatas;
    }

    /**
     * This constructor skips initAttrs, so both colors stay at 0.
     */
    public CommentListView(Context context) {
        super(context);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
    }

    public CommentListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    /**
     * Reads indexes 0 and 1 of the PraiseListView styleable, falling back to the praise default
     * colors. The TypedArray is recycled even if reading throws.
     */
    protected void initAttrs(AttributeSet attrs){
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.PraiseListView, 0, 0);
        try {
            itemColor = a.getColor(0, getResources().getColor(R.color.praise_item_default));
            itemSelectorColor = a.getColor(1, getResources().getColor(R.color.praise_item_selector_default));
        } finally {
            a.recycle();
        }

    }


    /**
     * Rebuilds every row on each call, so the cost grows with the list size. A null or empty list
     * leaves no children. Each row is added at its own index with full width and wrapping height.
     */
    public void notifyDataSetChanged(){
        removeAllViews();
        if(mDatas == null || mDatas.size() == 0)return;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        for(int i = 0; i < mDatas.size(); i++){
            View view = getView(i);
            if(view == null) throw new NullPointerException("listview item layout is null, please check getView()...");
            addView(view, i, layoutParams);
        }
    }

    private View getView(final int position) {
        // The inflater is created once, on first use, and reused for every row.
        if(layoutInflater == null) layoutInflater = LayoutInflater.from(getContext());
        // Inflated without a parent; the layout params are supplied afterwards by addView.
        View item = layoutInflater.inflate(R.layout.item_comment_child, null, false);
        TextView tv = (TextView) item.findViewById(R.id.commentTv);
        // Each row gets its own movement method, and that row's click handlers check only this
        // instance.
        final CircleMovementMethod circleMovementMethod = new CircleMovementMethod(itemSelectorColor, itemSelectorColor);
        CommentItem comment = mDatas.get(position);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // A null user skips the leading name, so the text then starts with ": ".
        if (comment.getUser()!=null){
            builder.append(setClickableSpan(comment.getUser().getName(),comment.getUser().getId()));
        }
        String toreplyName = "";
        if (comment.getToReplyUser()!=null){
             toreplyName = comment.getToReplyUser().getName();
        }


        // The reply segment is added only for a non-empty name, which means getToReplyUser() is
        // non-null here. For user A replying to B with "hi", the text reads "A 回复 B: hi".
        if (!TextUtils.isEmpty(toreplyName)){
            builder.append(" 回复 ");
            builder.append(setClickableSpan(toreplyName,comment.getToReplyUser().getId()));
        }

        builder.append(": ");
        builder.append(UrlUtils.formatUrlString(comment.getContent()));

        tv.setText(builder);
        tv.setMovementMethod(circleMovementMethod);

        // The item click fires only when isPassToTv returns true and a listener is set. It passes
        // the position captured when the row was built.
        tv.setOnClickListener(v -> {
            if (circleMovementMethod.isPassToTv() && onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });

        // Returns true, consuming the long press, whenever isPassToTv is true, even if no listener
        // is set. Otherwise it returns false and the press passes on.
        tv.setOnLongClickListener(v -> {
            if (circleMovementMethod.isPassToTv()) {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onItemLongClick(position);
                }
                return true;
            }
            return false;
        });
        return item;
    }

    /**
     * Wraps a name in a span that opens the user's details page when tapped.
     */
    @NonNull
    private SpannableString setClickableSpan(String personName, final String id) {
        SpannableString subjectSpanText = new SpannableString(personName);
        // The span covers the whole name and is exclusive at both ends, so text added after it,
        // such as " 回复 " or ": ", is not clickable.
        subjectSpanText.setSpan(new SpannableClickable(itemColor) {
            @Override
            public void onClick(View widget) {
                // The user's id is carried as the nodeid extra.
                Intent intent=new Intent(getContext(),DetailsDataActivity.class);
                intent.putExtra("nodeid",id);
                getContext().startActivity(intent);
            }
        }, 0, subjectSpanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return subjectSpanText;
    }


    public interface OnItemClickListener{
        void onItemClick(int position);
    }
    public interface OnItemLongClickListener{
        void onItemLongClick(int position);
    }
}
