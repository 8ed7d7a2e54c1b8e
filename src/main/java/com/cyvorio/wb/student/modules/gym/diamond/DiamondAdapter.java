/*
 * List adapter for diamond products that inflates a row or reuses one, then fills it from the
 * product at that position. The icon comes from the fragment by diamond count. Prices are strings
 * in hundredths, formatted to two decimals. The origin price shows only when it is present and
 * differs from the price.
 */
package com.cyvorio.wb.student.modules.gym.diamond;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.DiamondProduct;

import java.text.DecimalFormat;

/**
 * The diamond packs: icon by size, count and price (hundredths shown as yuan).
 */
class DiamondAdapter extends BaseListAdapter {
    private final GymDiamondFragment fragment;

    DiamondAdapter(GymDiamondFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row may come from another product, so every field below, including the origin
        // price's visibility, is set again on each call.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_gym_diamond, null);
        }
        DiamondProduct product = (DiamondProduct) getItem(position);
        // For example, a price of "1990" is parsed, divided by 100 and formatted with 0.00 to
        // 19.90, then shown after the yuan sign. Double.parseDouble throws NumberFormatException
        // if the text is not a number.
        DecimalFormat format = new DecimalFormat("0.00");
        ((ImageView) convertView.findViewById(R.id.diamond_icon)).setImageResource(fragment.getDiamondIcon(product.count));
        ((TextView) convertView.findViewById(R.id.diamond_count)).setText(product.count + "个钻石");
        ((TextView) convertView.findViewById(R.id.diamond_price)).setText("¥" + format.format(Double.parseDouble(product.price) / 100));
        TextView origin = (TextView) convertView.findViewById(R.id.diamond_origin_price);
        boolean discounted = product.originPrice != null && product.originPrice.length() > 0
                && !product.originPrice.equals(product.price);
        origin.setVisibility(discounted ? View.VISIBLE : View.GONE);
        if (discounted) {
            origin.setText("¥" + format.format(Double.parseDouble(product.originPrice) / 100));
        }
        return convertView;
    }
}
