/*
 * Card view that inflates its own layout, then fills the amount label, the price label and the
 * background color from XML attributes read through StyleableRefs.ATTRS.
 */
package com.pellania.fragments;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pellania.vectorassetcreator.R;

import unnamed.StyleableRefs;

public final class BuyCoinsButton extends CardView {

	public BuyCoinsButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		View.inflate(context, R.layout.view_buy_coins_button, this);
		TextView coinsAmount = findViewById(R.id.coins_amount);
		TextView coinsPrice = findViewById(R.id.coins_price);
		ConstraintLayout buyCoinsButtonBg = findViewById(R.id.buy_coins_button_bg);
		TypedArray
				a =
				context.getTheme().obtainStyledAttributes(attrs, StyleableRefs.ATTRS, 0, 0);

		// The indexes are positions in StyleableRefs.ATTRS: 0 and 2 hold the text values and 1
		// holds the color; an attribute that is absent gives null text.
		String coinsAmountText = a.getString(0);
		String coinsPriceText = a.getString(2);

		int bgColor = a.getInt(1, 0);

		coinsAmount.setText(coinsAmountText);
		coinsPrice.setText(coinsPriceText);

		// A color of 0 means no background color was given
		if(bgColor != 0) {
			buyCoinsButtonBg.setBackgroundColor(bgColor);
		}

		// Recycling comes after every read, because a TypedArray must not be read once it has been
		// recycled.
		a.recycle();
	}
}
