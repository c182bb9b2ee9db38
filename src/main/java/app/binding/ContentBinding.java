/*
 * Holds the views of one of three screen layouts behind one set of field names, so callers can use
 * title, footer, content, subtitle and list whichever layout was inflated. Each constructor takes
 * the concrete view types of one layout and stores most of them as Object. content is the only
 * field typed directly, since every constructor passes a LinearLayout. The root is reached through
 * one of three typed getters, and the caller must pick the one that matches the constructor used.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

import io.github.yavski.fabspeeddial.FabSpeedDial;

public final class ContentBinding {
  /**
   * Kept untyped because the three constructors pass different root classes; the matching getter
   * casts it back.
   */
  private final Object root;

  public final Object title;

  public final Object footer;

  public final LinearLayout content;

  public final Object subtitle;

  public final Object list;

  public ContentBinding(
      LinearLayout root,
      TextView title,
      View footer,
      LinearLayout content,
      TextView subtitle,
      ViewPager2 list) {
    this.root = root;
    this.title = title;
    this.footer = footer;
    this.content = content;
    this.subtitle = subtitle;
    this.list = list;
  }

  public ContentBinding(
      CoordinatorLayout root,
      MaterialToolbar title,
      LinearLayout content,
      ImageView subtitle,
      FabSpeedDial footer,
      RecyclerView list) {
    this.root = root;
    this.title = title;
    this.content = content;
    this.subtitle = subtitle;
    this.footer = footer;
    this.list = list;
  }

  public ContentBinding(
      MaterialCardView root,
      TextView title,
      TextView subtitle,
      MaterialCardView footer,
      LinearLayout content,
      TextView list) {
    this.root = root;
    this.title = title;
    this.subtitle = subtitle;
    this.footer = footer;
    this.content = content;
    this.list = list;
  }

  /**
   * Throws ClassCastException unless the card constructor built this object, for example when the
   * root passed in was a CoordinatorLayout.
   */
  public MaterialCardView getRootCard() {
    return (MaterialCardView) root;
  }

  public CoordinatorLayout getRootCoordinator() {
    return (CoordinatorLayout) root;
  }

  public LinearLayout getRootLayout() {
    return (LinearLayout) root;
  }
}
