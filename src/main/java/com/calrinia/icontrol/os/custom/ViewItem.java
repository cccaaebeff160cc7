/*
 * Builds a menu row in code: a square logo at the start, a single-line white title after it, and,
 * unless the isBtn attribute is false, a small next arrow pinned to the end. The logo, title text,
 * font weight and arrow come from XML attributes. Sizes come from scaled dimension resources,
 * while the title's text size follows the screen width. The title is kept in a field so callers
 * can change it later.
 */
package com.calrinia.icontrol.os.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;

import com.calrinia.icontrol.os.R;

public class ViewItem extends RelativeLayout {
    public final MyText title;

    public ViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.sel_item_main);
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        int dim9 = (int) getResources().getDimension(R.dimen._9sdp);
        int dim26 = (int) getResources().getDimension(R.dimen._26sdp);
        AppCompatImageView ivLogo = new AppCompatImageView(context);
        // The fixed id lets the title's END_OF rule place the title after the logo.
        ivLogo.setId(123);
        LayoutParams paramsLogo = new LayoutParams(dim26, dim26);
        // The start margin is a quarter larger than the other margins; with dim9 = 9 px, integer
        // math gives 45 / 4 = 11 px. This matches the arrow's end margin.
        paramsLogo.setMargins(dim9 * 5 / 4, dim9, dim9, dim9);
        paramsLogo.addRule(CENTER_VERTICAL);
        addView(ivLogo, paramsLogo);
        title = new MyText(context);
        title.setSingleLine();
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setTextColor(Color.WHITE);
        // The text size is 3.75 percent of the screen width in pixels, so a 1080 px wide screen
        // gives 40.5 px.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, widthPixels * 3.75f / 100);
        title.setStyleText(500);
        LayoutParams paramsTitle = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        paramsTitle.addRule(CENTER_VERTICAL);
        paramsTitle.addRule(END_OF, ivLogo.getId());
        // The end margin equals the logo size, which reserves more space at the row's end than the
        // arrow and its margin take up.
        paramsTitle.setMargins(dim9 / 2, 0, dim26, 0);
        addView(title, paramsTitle);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ViewItem);
            // A missing logo yields -1.
            int logo = ta.getResourceId(R.styleable.ViewItem_logo, -1);
            String nameItem = ta.getString(R.styleable.ViewItem_name);
            int fontWeight = ta.getInt(R.styleable.ViewItem_weight, 400);
            boolean isBtn = ta.getBoolean(R.styleable.ViewItem_isBtn, true);
            ivLogo.setImageDrawable(AppCompatResources.getDrawable(getContext(), logo));
            title.setText(nameItem);
            // This replaces the medium face set above. With attributes but no weight, the row ends
            // up in the regular face; without attributes, it stays medium.
            title.setStyleText(fontWeight);
            // isBtn defaults to true, so the arrow is added unless the attribute is explicitly
            // false.
            if (isBtn) {
                int dim11 = (int) getResources().getDimension(R.dimen._11sdp);
                ImageView ivNext = new ImageView(context);
                ivNext.setImageResource(R.drawable.ic_next);
                LayoutParams paramsIvNext = new LayoutParams(dim11, dim11);
                paramsIvNext.addRule(ALIGN_PARENT_END);
                paramsIvNext.addRule(CENTER_VERTICAL);
                paramsIvNext.setMargins(0, 0, dim9 * 5 / 4, 0);
                addView(ivNext, paramsIvNext);
            }
            ta.recycle();
        }
    }

    public void setStatus(boolean bb) {
    }
}
