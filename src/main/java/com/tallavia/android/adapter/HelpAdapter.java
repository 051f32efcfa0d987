/*
 * Builds a three-level collapsible help list in one RecyclerView adapter: category rows, subject
 * rows under them, and content rows with optional images. Each view type is bound from its own
 * entity class. Tapping a category or subject row collapses or expands it according to the
 * expanded flag its entity reports. Each row's divider is resized from that flag and from the
 * entity's last-in-group flag, so gaps appear between groups and thin inset lines appear within
 * them. Content rows hand their comma-separated image URLs to a nested image grid adapter.
 */
package com.tallavia.android.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.tallavia.android.R;
import com.tallavia.android.entity.HelpLevelOne;
import com.tallavia.android.entity.HelpLevelThree;
import com.tallavia.android.entity.HelpLevelTwo;
import com.tallavia.android.widget.GridViewForScrolview;
import com.widget.lib.adapter.recyclerview.BaseMultiItemQuickAdapter;
import com.widget.lib.adapter.recyclerview.BaseViewHolder;
import com.widget.lib.adapter.recyclerview.entity.MultiItemEntity;
import com.widget.lib.utils.Res;
import com.widget.lib.widget.AlphaTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Items must be entities whose reported view type is one of the three constants below, because
 * each branch of convert casts to one concrete entity class.
 */
public class HelpAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Values match the view types registered in the constructor: 0 is a category (HelpLevelOne), 1
     * is a subject (HelpLevelTwo), 2 is content (HelpLevelThree).
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    public static final int TYPE_LEVEL_2 = 2;


    /**
     * Each type constant is paired with its own row layout, and convert switches on the same
     * constants.
     */
    public HelpAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_help_level0);
        addItemType(TYPE_LEVEL_1, R.layout.item_help_level1);
        addItemType(TYPE_LEVEL_2, R.layout.item_help_level2);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item, int position) {
        // The switch uses the holder's view type, so the cast in each case is correct only if the
        // item reports the matching type.
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                final HelpLevelOne one = (HelpLevelOne) item;

                final AlphaTextView tvTitle = helper.getView(R.id.tv_title);
                tvTitle.setText(one.getCategoryName());

                final View view = helper.getView(R.id.v_title_divier);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                // An expanded category gets a 0.5dp line and an up arrow, so it joins visually
                // with its children. A collapsed category gets a 10dp gap and a down arrow that
                // separates it from the next group.
                if(one.isExpanded()){
                    layoutParams.height = Res.dp2px(0.5f);
                    tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null,Res.getDrawable(R.mipmap.arrow_top),null);
                }else{
                    layoutParams.height = Res.dp2px(10);
                    tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null,Res.getDrawable(R.mipmap.arrow_bottom),null);
                }
                // The changed height takes effect only when the params are set back on the view.
                view.setLayoutParams(layoutParams);

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The holder's current adapter position is read at click time, not the
                        // bound position. Expanding or collapsing rows above can shift this row
                        // after it was bound.
                        int pos = helper.getAdapterPosition();
                        if (one.isExpanded()) {
                            HelpAdapter.this.collapse(pos);
                        } else {
                            HelpAdapter.this.expand(pos);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                final HelpLevelTwo two = (HelpLevelTwo) item;

                final AlphaTextView tvSubject = helper.getView(R.id.tv_subject);
                tvSubject.setText(two.getSubject());

                final View viewSubject = helper.getView(R.id.v_subject_divier);
                LinearLayout.LayoutParams layoutParamsTwo = (LinearLayout.LayoutParams) viewSubject.getLayoutParams();
                // An expanded subject draws a thin line inset 12dp on both sides. A collapsed
                // subject draws a full-width 10dp gap only if it is the last in its group, and
                // otherwise the same thin inset line. Margins are set in every branch so a
                // recycled view never keeps values from another row.
                if(two.isExpanded()){
                    tvSubject.setCompoundDrawablesWithIntrinsicBounds(null, null,Res.getDrawable(R.mipmap.arrow_top),null);
                    layoutParamsTwo.height = Res.dp2px(0.5f);
                    layoutParamsTwo.leftMargin = Res.dp2px(12);
                    layoutParamsTwo.rightMargin = Res.dp2px(12);
                }else{
                    tvSubject.setCompoundDrawablesWithIntrinsicBounds(null, null,Res.getDrawable(R.mipmap.arrow_bottom),null);
                    if(two.isLast()){
                        layoutParamsTwo.height = Res.dp2px(10);
                        layoutParamsTwo.leftMargin = 0;
                        layoutParamsTwo.rightMargin = 0;
                    }else{
                        layoutParamsTwo.height = Res.dp2px(0.5f);
                        layoutParamsTwo.leftMargin = Res.dp2px(12);
                        layoutParamsTwo.rightMargin = Res.dp2px(12);
                    }

                }
                viewSubject.setLayoutParams(layoutParamsTwo);

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = helper.getAdapterPosition();
                        if (two.isExpanded()) {
                            HelpAdapter.this.collapse(pos);
                        } else {
                            HelpAdapter.this.expand(pos);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_2:
                HelpLevelThree three = (HelpLevelThree) item;
                View viewDivier = helper.getView(R.id.v_divier);
                // TextUtils.isEmpty is true for both null and "", so a missing content value is
                // shown as an empty text.
                if(TextUtils.isEmpty(three.getContent())){
                    helper.setText(R.id.tv_content, "");
                }else{
                    helper.setText(R.id.tv_content, three.getContent());
                }

                LinearLayout.LayoutParams layoutParamsDivier = (LinearLayout.LayoutParams) viewDivier.getLayoutParams();
                // The last content row in a group gets a full-width 10dp gap. Every other row gets
                // a 0.5dp line inset 12dp on each side.
                if(three.isLast()){
                    layoutParamsDivier.height = Res.dp2px(10);
                    layoutParamsDivier.leftMargin = 0;
                    layoutParamsDivier.rightMargin = 0;
                }else{
                    layoutParamsDivier.height = Res.dp2px(0.5f);
                    layoutParamsDivier.leftMargin = Res.dp2px(12);
                    layoutParamsDivier.rightMargin = Res.dp2px(12);
                }
                viewDivier.setLayoutParams(layoutParamsDivier);

                GridViewForScrolview gvData = helper.getView(R.id.gv_data);
                // With no URLs the grid is hidden. Otherwise it is made visible again, since a
                // recycled holder may have hidden it.
                if(TextUtils.isEmpty(three.getImageUrls())){
                    gvData.setVisibility(View.GONE);
                }else{
                    gvData.setVisibility(View.VISIBLE);
                    // Splitting on commas gives one grid cell per URL. For example "a.jpg,b.jpg"
                    // gives two cells, and with String.split a trailing comma adds no empty entry.
                    String[] urls = three.getImageUrls().split(",");
                    ArrayList<String> arrayList = new ArrayList<>();
                    for (String s : urls){
                        arrayList.add(s);
                    }
                    // A new image adapter is created on every bind, so the grid always shows this
                    // row's list.
                    HelpImgAdapter helpImgAdapter = new HelpImgAdapter(mContext, arrayList);
                    gvData.setAdapter(helpImgAdapter);
                }

                break;
            default:
                break;
        }
    }
}
