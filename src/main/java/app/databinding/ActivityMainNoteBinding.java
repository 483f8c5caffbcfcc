/*
 * Holds typed references to the views of the activity_main_note layout so callers reach them
 * without repeated lookups. Control enters through either inflate overload, which inflates the
 * layout and hands its root to bind, or straight through bind when the view tree already exists.
 * bind finds each of the eighteen child views by id in a fixed order and casts each to its
 * declared type. Only if all are found does it pass them to the private constructor; otherwise it
 * throws, naming the first id it could not find. All fields are final and assigned once, so a
 * binding reflects the tree as it was at bind time.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMainNoteBinding implements ViewBinding {
  /**
   * The top-level view of the layout, kept private and exposed through getRoot, which returns it
   * as a RelativeLayout because bind casts the root to that type.
   */
  private final RelativeLayout rootView;

  /**
   * fabAdd and fabSound are AppCompatImageView while the other fab fields are ImageButton; bind
   * casts to exactly these types, so changing a view's class in the layout needs the matching
   * field type here.
   */
  public final AppCompatImageView fabAdd;

  public final ImageButton fabSketch;

  public final AppCompatImageView fabSound;

  public final ImageButton fabSpeechToText;

  public final ImageButton fabTextNote;

  public final ImageButton fabTextToSpeech;

  public final LinearLayout ll;

  public final LinearLayout llAdsBanner;

  public final LinearLayout llSketch;

  public final LinearLayout llStt;

  public final LinearLayout llTextnote;

  public final LinearLayout llTts;

  public final RelativeLayout rlFabs;

  public final RelativeLayout rlTrans;

  public final TabLayout tabs;

  public final Toolbar toolbar;

  public final TextView tvNotesToolbar;

  public final ViewPager viewPager;

  /**
   * Private so that instances come only from bind, which passes a non-null value for every
   * argument.
   */
  private ActivityMainNoteBinding(RelativeLayout rootView, AppCompatImageView fabAdd,
      ImageButton fabSketch, AppCompatImageView fabSound,
      ImageButton fabSpeechToText, ImageButton fabTextNote,
      ImageButton fabTextToSpeech, LinearLayout ll,
      LinearLayout llAdsBanner, LinearLayout llSketch,
      LinearLayout llStt, LinearLayout llTextnote, LinearLayout llTts,
      RelativeLayout rlFabs, RelativeLayout rlTrans, TabLayout tabs,
      Toolbar toolbar, TextView tvNotesToolbar, ViewPager viewPager) {
    this.rootView = rootView;
    this.fabAdd = fabAdd;
    this.fabSketch = fabSketch;
    this.fabSound = fabSound;
    this.fabSpeechToText = fabSpeechToText;
    this.fabTextNote = fabTextNote;
    this.fabTextToSpeech = fabTextToSpeech;
    this.ll = ll;
    this.llAdsBanner = llAdsBanner;
    this.llSketch = llSketch;
    this.llStt = llStt;
    this.llTextnote = llTextnote;
    this.llTts = llTts;
    this.rlFabs = rlFabs;
    this.rlTrans = rlTrans;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.tvNotesToolbar = tvNotesToolbar;
    this.viewPager = viewPager;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params generated from a parent and is not
   * attached anywhere; the caller must place getRoot itself.
   */
  public static ActivityMainNoteBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMainNoteBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, not the parent. The parent is
    // still passed so the root's layout params can be generated for it, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.activity_main_note, parent, false);
    // With attachToParent true, a null parent fails here with a NullPointerException, so a parent
    // is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout containing all eighteen ids. The ids are searched below the
   * root, not on the root itself.
   */
  public static ActivityMainNoteBinding bind(View rootView) {
    // A missing view leaves the block with its resource id still held in id.
    int id;
    missingId: {
      id = R.id.fab_add;
      // A view with the right id but an incompatible class makes this cast throw
      // ClassCastException instead of reaching the missing-view error.
      AppCompatImageView fabAdd = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.fab_sketch;
      ImageButton fabSketch = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (fabSketch == null) {
        break missingId;
      }

      id = R.id.fab_sound;
      AppCompatImageView fabSound = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (fabSound == null) {
        break missingId;
      }

      id = R.id.fab_speech_to_text;
      ImageButton fabSpeechToText = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (fabSpeechToText == null) {
        break missingId;
      }

      id = R.id.fab_text_note;
      ImageButton fabTextNote = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (fabTextNote == null) {
        break missingId;
      }

      id = R.id.fab_text_to_speech;
      ImageButton fabTextToSpeech = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (fabTextToSpeech == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.ll_ads_banner;
      LinearLayout llAdsBanner = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAdsBanner == null) {
        break missingId;
      }

      id = R.id.ll_sketch;
      LinearLayout llSketch = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSketch == null) {
        break missingId;
      }

      id = R.id.ll_stt;
      LinearLayout llStt = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llStt == null) {
        break missingId;
      }

      id = R.id.ll_textnote;
      LinearLayout llTextnote = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTextnote == null) {
        break missingId;
      }

      id = R.id.ll_tts;
      LinearLayout llTts = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTts == null) {
        break missingId;
      }

      id = R.id.rl_fabs;
      RelativeLayout rlFabs = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlFabs == null) {
        break missingId;
      }

      id = R.id.rl_trans;
      RelativeLayout rlTrans = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTrans == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_notes_toolbar;
      TextView tvNotesToolbar = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNotesToolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only after every child was found, so a root of the wrong type throws
      // ClassCastException rather than the missing-view error.
      return new ActivityMainNoteBinding((RelativeLayout) rootView, fabAdd, fabSketch, fabSound,
          fabSpeechToText, fabTextNote, fabTextToSpeech, ll, llAdsBanner, llSketch, llStt,
          llTextnote, llTts, rlFabs, rlTrans, tabs, toolbar, tvNotesToolbar, viewPager);
    }
    // getResourceName turns the numeric id into a package:type/entry name. For example, if
    // fab_sketch and tabs are both absent, the search stops at fab_sketch, and the message ends in
    // id/fab_sketch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
