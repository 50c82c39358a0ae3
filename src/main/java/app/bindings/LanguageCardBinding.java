/*
 * Abstract base binding that stores final references to nine views of one layout: two icons, a
 * card, a divider, a circular image, a RecyclerView, a FrameLayout and two text views. Subclasses
 * find these views, typically through mapBindings, and pass them to the constructor, which only
 * assigns them.
 */
package app.bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class LanguageCardBinding extends ViewDataBinding {
  public final AppCompatImageView btnDropDown;

  public final AppCompatImageView cbLanguageSelected;

  public final MaterialCardView container;

  public final View divider;

  public final CircleImageView languageImage;

  public final RecyclerView subItemsList;

  public final FrameLayout subThumbContainer;

  public final TextView descriptionText;

  public final TextView nameText;

  /**
   * Parameter order differs from field order: subThumbContainer comes fourth and descriptionText
   * comes before nameText. Subclasses must pass their arguments by position against this list.
   */
  public LanguageCardBinding(Object _bindingComponent, View _root,
      AppCompatImageView btnDropDown, AppCompatImageView cbLanguageSelected,
      MaterialCardView container, FrameLayout subThumbContainer,
      CircleImageView languageImage, View divider, RecyclerView subItemsList,
      TextView descriptionText, TextView nameText) {
    // A localFieldCount of 0 means ViewDataBinding tracks no observable fields for this binding.
    super(_bindingComponent, _root, 0);
    this.btnDropDown = btnDropDown;
    this.cbLanguageSelected = cbLanguageSelected;
    this.container = container;
    this.subThumbContainer = subThumbContainer;
    this.languageImage = languageImage;
    this.divider = divider;
    this.subItemsList = subItemsList;
    this.descriptionText = descriptionText;
    this.nameText = nameText;
  }

  public static final int defaultId=0;
}
