/*
 * Builds the subscription purchase screen. onCreateView inflates the layout, checks that sixteen
 * child views exist and keeps seven of them in a LoginFormBinding. onViewCreated reads that
 * binding to put prices on the three plan buttons, using the selected product of the activity's
 * BillingManager, and to wire touch and click listeners; it then sets the hosting MainActivity's
 * title, toolbar and drawer. The binding is valid only between onCreateView and onDestroyView,
 * which clears it. Back presses go to the activity's handleDeepLink.
 */
package com.pellania.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pellania.vectorassetcreator.MainActivity;
import com.pellania.vectorassetcreator.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppHelper;
import unnamed.BaseFragment;
import unnamed.BillingManager;
import unnamed.ButtonTouchListener;
import unnamed.Checks;
import unnamed.ClickListener;
import unnamed.LoginFormBinding;
import unnamed.OfferPricing;
import unnamed.PricePoint;
import unnamed.SubscriptionClickListener;
import unnamed.SubscriptionOffer;
import unnamed.SubscriptionProduct;
import unnamed.ViewBinder;

public final class RemoveAdsFragment extends BaseFragment {
   
   /**
    * Set only when every required view is found, and reset to null in onDestroyView. onViewCreated
    * dereferences it without a check, so it relies on onCreateView having returned a view.
    */
   public LoginFormBinding binding;
   
   public RemoveAdsFragment() {
      super();
   }
   
   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
      View root = inflater.inflate(R.layout.fr_remove_ads, container, false);
      // i always holds the ID of the lookup in progress, because each nested step reassigns it
      // first. When a lookup returns null, the chain falls through with i naming the first missing
      // view: if privacyTerms is absent, i still equals R.id.privacyTerms at the failure message.
      int i = R.id.alreadySubscribedText;
      TextView alreadySubscribedText = (TextView) ViewBinder.findChildViewById(root, i);
      if (alreadySubscribedText != null) {
         i = R.id.descriptionText;
         TextView descriptionText = (TextView) ViewBinder.findChildViewById(root, i);
         if (descriptionText != null) {
            i = R.id.disclaimerText;
            TextView disclaimerText = (TextView) ViewBinder.findChildViewById(root, i);
            if (disclaimerText != null) {
               i = R.id.main_layout;
               ConstraintLayout mainLayout = (ConstraintLayout) ViewBinder.findChildViewById(root, i);
               if (mainLayout != null) {
                  i = R.id.monthlyButton;
                  AppCompatButton monthlyButton = (AppCompatButton) ViewBinder.findChildViewById(root, i);
                  if (monthlyButton != null) {
                     i = R.id.noAdsIcon;
                     ImageView noAdsIcon = (ImageView) ViewBinder.findChildViewById(root, i);
                     if (noAdsIcon != null) {
                        i = R.id.privacyTerms;
                        TextView privacyTerms = (TextView) ViewBinder.findChildViewById(root, i);
                        if (privacyTerms != null) {
                           i = R.id.restorePurchases;
                           TextView restorePurchases = (TextView) ViewBinder.findChildViewById(root, i);
                           if (restorePurchases != null) {
                              i = R.id.save50Text;
                              AppCompatTextView save50Text = (AppCompatTextView) ViewBinder.findChildViewById(root, i);
                              if (save50Text != null) {
                                 i = R.id.save60Text;
                                 AppCompatTextView save60Text = (AppCompatTextView) ViewBinder.findChildViewById(root, i);
                                 if (save60Text != null) {
                                    i = R.id.sixMonthButton;
                                    AppCompatButton sixMonthButton = (AppCompatButton) ViewBinder.findChildViewById(root, i);
                                    if (sixMonthButton != null) {
                                       i = R.id.sixMonthContainer;
                                       FrameLayout sixMonthContainer = (FrameLayout) ViewBinder.findChildViewById(root, i);
                                       if (sixMonthContainer != null) {
                                          i = R.id.titleText;
                                          TextView titleText = (TextView) ViewBinder.findChildViewById(root, i);
                                          if (titleText != null) {
                                             i = R.id.unlimitedCoinsText;
                                             TextView unlimitedCoinsText = (TextView) ViewBinder.findChildViewById(root, i);
                                             if (unlimitedCoinsText != null) {
                                                i = R.id.yearlyButton;
                                                AppCompatButton yearlyButton = (AppCompatButton) ViewBinder.findChildViewById(root, i);
                                                if (yearlyButton != null) {
                                                   i = R.id.yearlyContainer;
                                                   FrameLayout yearlyContainer = (FrameLayout) ViewBinder.findChildViewById(root, i);
                                                   if (yearlyContainer != null) {
                                                      // The cast requires the layout's root element to be
                                                      // a ScrollView, which is returned as the fragment's
                                                      // view.
                                                      ScrollView _binding = (ScrollView) root;
                                                      // Only the views later used by onViewCreated are
                                                      // stored. The other nine are checked for presence
                                                      // and then discarded.
                                                      LoginFormBinding newBinding = new LoginFormBinding();
                                                      newBinding.monthlyButton = monthlyButton;
                                                      newBinding.privacyTerms = privacyTerms;
                                                      newBinding.restorePurchases = restorePurchases;
                                                      newBinding.sixMonthButton = sixMonthButton;
                                                      newBinding.sixMonthContainer = sixMonthContainer;
                                                      newBinding.yearlyButton = yearlyButton;
                                                      newBinding.yearlyContainer = yearlyContainer;
                                                      binding = newBinding;
                                                      return _binding;
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      
      // getResourceName turns the numeric ID left in i into a readable resource name for the
      // message. null is returned after Checks.fail because no view could be built.
      Checks.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
      return null;
   }
   
   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      
      // Dropping the binding keeps the fragment from holding view references after its view is
      // destroyed. Any later use of binding before a new onCreateView would hit null.
      binding = null;
   }
   
   @Override
   public final void onViewCreated(View view, Bundle args) {
      super.onViewCreated(view, args);
      
      // The privacy terms text is set up through AppHelper.setLinkText with the capitalised
      // privacy policy string.
      AppHelper.setLinkText((TextView) binding.privacyTerms, getString(R.string.privacy_policy_capital));
      
      ((MainActivity) requireActivity()).setTitleRes(R.string.remove_ads);
      
      ((AppCompatButton) binding.monthlyButton).setOnTouchListener(new ButtonTouchListener());
      ((AppCompatButton) binding.sixMonthButton).setOnTouchListener(new ButtonTouchListener());
      ((AppCompatButton) binding.yearlyButton).setOnTouchListener(new ButtonTouchListener());
      
      // Prices and subscription click handlers are applied only when both the billing manager and
      // its selected product exist. Otherwise the three buttons keep their layout text and get
      // only the touch listener, while restore purchases is still wired below.
      BillingManager manager = ((MainActivity) requireActivity()).billingManager;
      if (manager != null) {
         SubscriptionProduct product = manager.selectedProduct;
         if (product != null) {
            List<SubscriptionOffer> offers = product.offers;
            
            // Offers are read by position: 0 is monthly, 1 is six-month and 2 is yearly, the same
            // indices later passed to SubscriptionClickListener. Each price is the formattedPrice
            // of the first PricePoint in that offer's pricing phases. A null at any step leaves
            // the price null.
            String monthlyPrice = null;
            if (offers != null) {
               SubscriptionOffer offer = offers.get(0);
               if (offer != null) {
                  OfferPricing pricing = offer.pricing;
                  if (pricing != null) {
                     ArrayList<PricePoint> phases = pricing.phases;
                     if (phases != null) {
                        PricePoint phase = phases.get(0);
                        monthlyPrice = phase != null ? phase.formattedPrice : null;
                     }
                  }
               }
            }
            
            // Same walk as the monthly price, but for the offer at index 1, which labels the
            // six-month button.
            String semiAnnuallyPrice = null;
            if (offers != null) {
               SubscriptionOffer offer = offers.get(1);
               if (offer != null) {
                  OfferPricing pricing = offer.pricing;
                  if (pricing != null) {
                     ArrayList<PricePoint> phases = pricing.phases;
                     if (phases != null) {
                        PricePoint phase = phases.get(0);
                        semiAnnuallyPrice = phase != null ? phase.formattedPrice : null;
                     }
                  }
               }
            }
            
            // Same walk for the offer at index 2, which labels the yearly button.
            String yearlyPrice = null;
            if (offers != null) {
               SubscriptionOffer offer = offers.get(2);
               if (offer != null) {
                  OfferPricing pricing = offer.pricing;
                  if (pricing != null) {
                     ArrayList<PricePoint> phases = pricing.phases;
                     if (phases != null) {
                        PricePoint phase = phases.get(0);
                        yearlyPrice = phase != null ? phase.formattedPrice : null;
                     }
                  }
               }
            }
            
            ((AppCompatButton) binding.monthlyButton).setText(getString(R.string.monthly_subscription, monthlyPrice));
            ((AppCompatButton) binding.sixMonthButton).setText(getString(R.string.six_month_subscription, semiAnnuallyPrice));
            ((AppCompatButton) binding.yearlyButton).setText(getString(R.string.yearly_subscription, yearlyPrice));
            
            ((AppCompatButton) binding.monthlyButton).setOnClickListener(new SubscriptionClickListener(this, product, 0));
            ((AppCompatButton) binding.sixMonthButton).setOnClickListener(new SubscriptionClickListener(this, product, 1));
            ((AppCompatButton) binding.yearlyButton).setOnClickListener(new SubscriptionClickListener(this, product, 2));
         }
      }
      
      ((TextView) binding.restorePurchases).setOnClickListener(new ClickListener(this, 12));
      
      // Runs after every listener is attached, followed by the toolbar update and the drawer lock,
      // so the screen opens with the drawer unavailable.
      clearSelection();
      ((MainActivity) requireActivity()).updateToolbar(0);
      ((MainActivity) requireActivity()).lockDrawer();
   }
   
   /**
    * Back navigation from this screen is delegated entirely to MainActivity.handleDeepLink rather
    * than to a back stack pop here.
    */
   @Override
   public final void onBackPressed() {
      ((MainActivity) requireActivity()).handleDeepLink();
   }
   
}
