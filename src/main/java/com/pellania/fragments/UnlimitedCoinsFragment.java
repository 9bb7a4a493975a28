/*
 * Shows the unlimited coins screen. onCreateView checks that the coin rain, the icon and the text
 * views exist without keeping references to them, and returns the root ConstraintLayout.
 * onViewCreated sets the activity title, toolbar and drawer state. Back presses pop the navigation
 * back stack toward the home destination.
 */
package com.pellania.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pellania.myviews.HappyCoinsRain;
import com.pellania.vectorassetcreator.MainActivity;
import com.pellania.vectorassetcreator.R;

import unnamed.BaseFragment;
import unnamed.Checks;
import unnamed.NavHelper;
import unnamed.NavState;
import unnamed.ViewBinder;

public final class UnlimitedCoinsFragment extends BaseFragment {
   
   public UnlimitedCoinsFragment() {
      super();
   }
   
   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
      View root = inflater.inflate(R.layout.fr_unlimited_coins, container, false);
      // As in the other fragments, i tracks the ID currently being looked up, so the failure
      // message below names the first view that is missing.
      int i = R.id.happy_coins_rain;
      HappyCoinsRain happyCoinsRain = (HappyCoinsRain) ViewBinder.findChildViewById(root, i);
      if (happyCoinsRain != null) {
         i = R.id.infinite_icon;
         ImageView infiniteIcon = (ImageView) ViewBinder.findChildViewById(root, i);
         if (infiniteIcon != null) {
            i = R.id.unlimited_text;
            TextView unlimitedText = (TextView) ViewBinder.findChildViewById(root, i);
            if (unlimitedText != null) {
               ConstraintLayout _binding = (ConstraintLayout) root;
               return _binding;
            }
         }
      }
      
      Checks.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
      return null;
   }
   
   /**
    * No binding is kept, so there is nothing to clear beyond the base class teardown.
    */
   @Override
   public final void onDestroyView() {
      super.onDestroyView();
   }
   
   @Override
   public final void onViewCreated(View view, Bundle args) {
      super.onViewCreated(view, args);
      
      ((MainActivity) requireActivity()).setTitleRes(R.string.my_coins);
      
      clearSelection();
      ((MainActivity) requireActivity()).updateToolbar(0);
      ((MainActivity) requireActivity()).lockDrawer();
   }
   
   @Override
   public final void onBackPressed() {
      // The navigation state comes from the controller attached to the hosting MainActivity.
      // dispatchChange runs only when popBackStack toward destination_home returns true, so
      // listeners are not notified when nothing was popped.
      NavState state = NavHelper.findNavController((MainActivity) requireActivity()).state;
      if (state.popBackStack(R.id.destination_home, false, false)) {
         state.dispatchChange();
      }
   }
   
}
