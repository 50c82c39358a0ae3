/*
 * Connects Android layout resource ids to the binding classes this app uses with data binding. A
 * static SparseIntArray turns each layout resource id into a small constant. getDataBinder
 * switches on that constant and checks that the root view's tag matches the layout before it
 * builds the binding. Layouts it does not know get null, so that other mappers can handle them;
 * collectDependencies returns one such mapper. The multi-view overload checks tags for known
 * layouts but never builds a binding.
 */
package com.belvarex.screenmirroring2.miracast.casttv;

import kotlin.jvm.internal.Intrinsics;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bindings.FireTvRemoteBinding;
import app.bindings.GuideBinding;
import app.bindings.LanguageExpandableBinding;
import app.bindings.LanguageItemBinding;
import app.bindings.LanguageItemBinding2;
import app.bindings.LanguageSelectBinding;
import bindings.LgRemoteBinding;
import app.bindings.NativeAdBinding;
import app.bindings.NativeAdGuideBinding;
import app.bindings.NativeAdShimmerBinding;
import app.bindings.OnboardingBinding;
import app.bindings.RateBinding;
import app.bindings.RemoteLayoutsBinding;
import app.bindings.RokuRemoteBinding;
import app.bindings.ScreenMirroringBinding;
import app.bindings.SettingsBinding;
import app.bindings.ShimmerGuideBinding;
import app.bindings.SmartRemoteBinding;
import app.bindings.SonyRemoteBinding;
import app.bindings.ViewPagerBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Each of the 20 known layouts goes to one binding class, and no two layouts share a class. The
 * tag check means the caller must pass the root view that was inflated from that layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * These constants are the values stored in INTERNAL_LAYOUT_ID_LOOKUP and the labels of the
     * switch cases. They start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
     * means the layout is unknown.
     */
    private static final int LAYOUT_ACTIVITYLANGUAGE = 1;
    private static final int LAYOUT_ACTIVITYONBOARDING = 2;
    private static final int LAYOUT_ACTIVITYSETTING = 3;
    private static final int LAYOUT_ADSSHIMMERNATIVELARGE = 4;
    private static final int LAYOUT_ADSSHIMMERNATIVESMALL = 5;
    private static final int LAYOUT_DIALOGRATEAPP = 6;
    private static final int LAYOUT_FRAGMENTONBOARDINGSTEPFOUR = 7;
    private static final int LAYOUT_FRAGMENTONBOARDINGSTEPONE = 8;
    private static final int LAYOUT_FRAGMENTONBOARDINGSTEPTHREE = 9;
    private static final int LAYOUT_FRAGMENTONBOARDINGSTEPTWO = 10;
    private static final int LAYOUT_FRAGMENTREMOTE = 11;
    private static final int LAYOUT_FRAGMENTREMOTEFIRETV = 12;
    private static final int LAYOUT_FRAGMENTREMOTELG = 13;
    private static final int LAYOUT_FRAGMENTREMOTEROKU = 14;
    private static final int LAYOUT_FRAGMENTREMOTESAMSUNG = 15;
    private static final int LAYOUT_FRAGMENTREMOTESONY = 16;
    private static final int LAYOUT_FRAGMENTSCREENSMWEB = 17;
    private static final int LAYOUT_ITEMLANGUAGE = 18;
    private static final int LAYOUT_ITEMLANGUAGEEXPANDABLE = 19;
    private static final int LAYOUT_ITEMSUBLANGUAGE = 20;
    /**
     * Keys are R.layout resource ids and values are the constants above. The initial capacity of
     * 20 matches the number of puts below. The array is public and can be changed, so any put made
     * later from outside changes what getDataBinder accepts.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

    static {
        // The order of puts does not matter, but each value must equal its constant above. A new
        // layout needs a constant, a put here and a case in getDataBinder.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_language, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ads_shimmer_native_large, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ads_shimmer_native_small, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rate_app, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_step_four, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_step_one, 8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_step_three, 9);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_step_two, 10);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remote, 11);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remote_fire_tv, 12);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remote_lg, 13);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remote_roku, 14);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remote_samsung, 15);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remote_sony, 16);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_screen_sm_web, 17);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_language, 18);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_language_expandable, 19);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sub_language, 20);
    }

    /**
     * Returns a one-element list holding the base-adapters mapper from the data binding library. A
     * mapper that merges dependencies will consult it as well as this class.
     */
    @Override
    public final List collectDependencies() {
        ArrayList result = new ArrayList(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the result in two steps. First, the layout id is looked up to get the constant. Then
     * the view's tag is compared with the string expected for that layout. For example,
     * R.layout.dialog_rate_app gives 6, which needs the tag "layout/dialog_rate_app_0" and returns
     * a new RateBinding(view).
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An unknown layout id gives 0, so the method falls through and returns null instead of
        // throwing.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is checked before the switch. A known layout with no tag fails with
            // RuntimeException, not with the per-layout IllegalArgumentException.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                // equals is called on the string literal, so a tag that is not a String simply
                // fails to match. Intrinsics.stringPlus puts the tag that was received into the
                // message, and a null tag prints as "null".
                case   LAYOUT_ACTIVITYLANGUAGE:
                    if ("layout/activity_language_0".equals(tag)) {
                        return new LanguageSelectBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for activity_language is invalid. Received: ", tag));
                case   LAYOUT_ACTIVITYONBOARDING:
                    if ("layout/activity_onboarding_0".equals(tag)) {
                        return new ViewPagerBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for activity_onboarding is invalid. Received: ", tag));
                case   LAYOUT_ACTIVITYSETTING:
                    if ("layout/activity_setting_0".equals(tag)) {
                        return new SettingsBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for activity_setting is invalid. Received: ", tag));
                // The two ad shimmer layouts go to different classes: the large one to
                // NativeAdShimmerBinding, the small one to NativeAdBinding.
                case   LAYOUT_ADSSHIMMERNATIVELARGE:
                    if ("layout/ads_shimmer_native_large_0".equals(tag)) {
                        return new NativeAdShimmerBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for ads_shimmer_native_large is invalid. Received: ", tag));
                case   LAYOUT_ADSSHIMMERNATIVESMALL:
                    if ("layout/ads_shimmer_native_small_0".equals(tag)) {
                        return new NativeAdBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for ads_shimmer_native_small is invalid. Received: ", tag));
                case   LAYOUT_DIALOGRATEAPP:
                    if ("layout/dialog_rate_app_0".equals(tag)) {
                        return new RateBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for dialog_rate_app is invalid. Received: ", tag));
                // The four onboarding step layouts each have their own binding class and their own
                // tag, so changing a step's layout file means changing its tag string here too.
                case   LAYOUT_FRAGMENTONBOARDINGSTEPFOUR:
                    if ("layout/fragment_onboarding_step_four_0".equals(tag)) {
                        return new OnboardingBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_onboarding_step_four is invalid. Received: ", tag));
                case   LAYOUT_FRAGMENTONBOARDINGSTEPONE:
                    if ("layout/fragment_onboarding_step_one_0".equals(tag)) {
                        return new NativeAdGuideBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_onboarding_step_one is invalid. Received: ", tag));
                case   LAYOUT_FRAGMENTONBOARDINGSTEPTHREE:
                    if ("layout/fragment_onboarding_step_three_0".equals(tag)) {
                        return new ShimmerGuideBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_onboarding_step_three is invalid. Received: ", tag));
                case   LAYOUT_FRAGMENTONBOARDINGSTEPTWO:
                    if ("layout/fragment_onboarding_step_two_0".equals(tag)) {
                        return new GuideBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_onboarding_step_two is invalid. Received: ", tag));
                case   LAYOUT_FRAGMENTREMOTE:
                    if ("layout/fragment_remote_0".equals(tag)) {
                        return new RemoteLayoutsBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_remote is invalid. Received: ", tag));
                case   LAYOUT_FRAGMENTREMOTEFIRETV:
                    if ("layout/fragment_remote_fire_tv_0".equals(tag)) {
                        return new FireTvRemoteBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_remote_fire_tv is invalid. Received: ", tag));
                case   LAYOUT_FRAGMENTREMOTELG:
                    if ("layout/fragment_remote_lg_0".equals(tag)) {
                        return new LgRemoteBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_remote_lg is invalid. Received: ", tag));
                case   LAYOUT_FRAGMENTREMOTEROKU:
                    if ("layout/fragment_remote_roku_0".equals(tag)) {
                        return new RokuRemoteBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_remote_roku is invalid. Received: ", tag));
                case   LAYOUT_FRAGMENTREMOTESAMSUNG:
                    if ("layout/fragment_remote_samsung_0".equals(tag)) {
                        return new SmartRemoteBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_remote_samsung is invalid. Received: ", tag));
                case   LAYOUT_FRAGMENTREMOTESONY:
                    if ("layout/fragment_remote_sony_0".equals(tag)) {
                        return new SonyRemoteBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_remote_sony is invalid. Received: ", tag));
                case   LAYOUT_FRAGMENTSCREENSMWEB:
                    if ("layout/fragment_screen_sm_web_0".equals(tag)) {
                        return new ScreenMirroringBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_screen_sm_web is invalid. Received: ", tag));
                case   LAYOUT_ITEMLANGUAGE:
                    if ("layout/item_language_0".equals(tag)) {
                        return new LanguageItemBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for item_language is invalid. Received: ", tag));
                case   LAYOUT_ITEMLANGUAGEEXPANDABLE:
                    if ("layout/item_language_expandable_0".equals(tag)) {
                        return new LanguageExpandableBinding(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for item_language_expandable is invalid. Received: ", tag));
                case   LAYOUT_ITEMSUBLANGUAGE:
                    if ("layout/item_sub_language_0".equals(tag)) {
                        return new LanguageItemBinding2(view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for item_sub_language is invalid. Received: ", tag));
                // Every value put in the static block has a case, so this branch returns null only
                // if a put is added without a matching case.
                default:
                    return null;
            }
        }
        return null;
    }

    /**
     * Handles bindings whose root is several views. None of these layouts is handled that way, so
     * once the tag check passes the result is always null.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // views.length is tested first so that an empty array never reads views[0]. An unknown
        // layout skips the tag check entirely, and only the first view's tag is checked.
        if (views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }
}
