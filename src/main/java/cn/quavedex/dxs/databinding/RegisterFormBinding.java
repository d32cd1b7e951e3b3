/*
 * Binds a registration form to one RegisterMessage in both directions: executeBindings copies the
 * message's texts, sex and inviter into the views, and eight text watchers write edits back
 * through the message's setters. setRegisterMessage registers the message as local field 0 and
 * marks bit 0x1. Its property notifications reach onChangeRegisterMessage, which marks a narrower
 * bit (0x2, 0x4, 0x8 or 0x10), and invalidateAll marks 0x20. executeBindings takes and clears the
 * bits under the lock, then reads and writes only the view groups whose mask meets a set bit. The
 * watchers are installed only on the 0x20 pass that the constructor triggers.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.bean.train.RegisterMessage;

public class RegisterFormBinding extends ActivityFoodSafeRegisterBinding {
  @Nullable
  private static final IncludedLayouts includedLayouts = null;
  /**
   * Filled by the static block; it lets mapBindings locate the views that have an id but no
   * binding expression.
   */
  @Nullable
  private static final SparseIntArray viewIds = new SparseIntArray();

  /**
   * Inverse side of editText1's two-way binding: the watcher installed in executeBindings calls
   * onChange on each text change, and the text goes into the message's address. With no message
   * set, the edit is not stored anywhere and stays only in the view.
   */
  private InverseBindingListener addressListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(editText1);
            // localize registerMessage for null check
            cn.quavedex.dxs.bean.train.RegisterMessage registerMessage = RegisterFormBinding.this.registerMessage;
            // registerMessage != null
            boolean registerMessageJavaLangObjectNull = false;

            registerMessageJavaLangObjectNull = (registerMessage) != (null);
            if (registerMessageJavaLangObjectNull) {

                registerMessage.setAddress(((java.lang.String) callbackArg_0));
            }
        }
    };
  /**
   * Feeds editText2 into invitationProfile. editText2 is hidden unless the inviter is AGENT, but a
   * hidden view keeps both its text and its watcher.
   */
  private InverseBindingListener invitationProfileListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(editText2);
            // localize registerMessage for null check
            cn.quavedex.dxs.bean.train.RegisterMessage registerMessage = RegisterFormBinding.this.registerMessage;
            // registerMessage != null
            boolean registerMessageJavaLangObjectNull = false;

            registerMessageJavaLangObjectNull = (registerMessage) != (null);
            if (registerMessageJavaLangObjectNull) {

                registerMessage.setInvitationProfile(((java.lang.String) callbackArg_0));
            }
        }
    };
  /**
   * Feeds editText3 into card. Like address, card has no change bit of its own, so its view is
   * redrawn only when the message is replaced, reports field 0, or everything is invalidated.
   */
  private InverseBindingListener cardListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(editText3);
            // localize registerMessage for null check
            cn.quavedex.dxs.bean.train.RegisterMessage registerMessage = RegisterFormBinding.this.registerMessage;
            // registerMessage != null
            boolean registerMessageJavaLangObjectNull = false;

            registerMessageJavaLangObjectNull = (registerMessage) != (null);
            if (registerMessageJavaLangObjectNull) {

                registerMessage.setCard(((java.lang.String) callbackArg_0));
            }
        }
    };
  /**
   * Feeds editText4 into invitationName, another field redrawn only under bit 0x1 or 0x20.
   */
  private InverseBindingListener invitationNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(editText4);
            // localize registerMessage for null check
            cn.quavedex.dxs.bean.train.RegisterMessage registerMessage = RegisterFormBinding.this.registerMessage;
            // registerMessage != null
            boolean registerMessageJavaLangObjectNull = false;

            registerMessageJavaLangObjectNull = (registerMessage) != (null);
            if (registerMessageJavaLangObjectNull) {

                registerMessage.setInvitationName(((java.lang.String) callbackArg_0));
            }
        }
    };
  /**
   * Feeds editText5 into invitationTel, which is redrawn under the same two bits.
   */
  private InverseBindingListener invitationTelListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(editText5);
            // localize registerMessage for null check
            cn.quavedex.dxs.bean.train.RegisterMessage registerMessage = RegisterFormBinding.this.registerMessage;
            // registerMessage != null
            boolean registerMessageJavaLangObjectNull = false;

            registerMessageJavaLangObjectNull = (registerMessage) != (null);
            if (registerMessageJavaLangObjectNull) {

                registerMessage.setInvitationTel(((java.lang.String) callbackArg_0));
            }
        }
    };
  /**
   * Feeds editText6 into name, which does have its own bit, 0x2, so a name notification redraws
   * this view alone.
   */
  private InverseBindingListener nameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(editText6);
            // localize registerMessage for null check
            cn.quavedex.dxs.bean.train.RegisterMessage registerMessage = RegisterFormBinding.this.registerMessage;
            // registerMessage != null
            boolean registerMessageJavaLangObjectNull = false;

            registerMessageJavaLangObjectNull = (registerMessage) != (null);
            if (registerMessageJavaLangObjectNull) {

                registerMessage.setName(((java.lang.String) callbackArg_0));
            }
        }
    };
  /**
   * Feeds textView12 into meiTuanBd. The watcher reacts to any text change on that view, including
   * one made by executeBindings when the message value differs from the shown text.
   */
  private InverseBindingListener meiTuanBdListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(textView12);
            // localize registerMessage for null check
            cn.quavedex.dxs.bean.train.RegisterMessage registerMessage = RegisterFormBinding.this.registerMessage;
            // registerMessage != null
            boolean registerMessageJavaLangObjectNull = false;

            registerMessageJavaLangObjectNull = (registerMessage) != (null);
            if (registerMessageJavaLangObjectNull) {

                registerMessage.setMeiTuanBd(((java.lang.String) callbackArg_0));
            }
        }
    };
  /**
   * Feeds textView14 into provinceCityRegion, whose own redraw bit is 0x8.
   */
  private InverseBindingListener provinceCityRegionListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(textView14);
            // localize registerMessage for null check
            cn.quavedex.dxs.bean.train.RegisterMessage registerMessage = RegisterFormBinding.this.registerMessage;
            // registerMessage != null
            boolean registerMessageJavaLangObjectNull = false;

            registerMessageJavaLangObjectNull = (registerMessage) != (null);
            if (registerMessageJavaLangObjectNull) {

                registerMessage.setProvinceCityRegion(((java.lang.String) callbackArg_0));
            }
        }
    };
  static {
      // Slots 16 to 38 hold the 23 views found by id. With the 16 tagged views whose tags the
      // constructor clears, they fill the 39 slots passed to mapBindings.
      viewIds.put(R.id.text_guideline, 16);
      viewIds.put(R.id.name, 17);
      viewIds.put(R.id.divider_name, 18);
      viewIds.put(R.id.sex, 19);
      viewIds.put(R.id.divider_sex, 20);
      viewIds.put(R.id.idcard, 21);
      viewIds.put(R.id.divider_idcard, 22);
      viewIds.put(R.id.location, 23);
      viewIds.put(R.id.tv_location_tip, 24);
      viewIds.put(R.id.divider_location, 25);
      viewIds.put(R.id.divider_address, 26);
      viewIds.put(R.id.inviter, 27);
      viewIds.put(R.id.divider_inviter, 28);
      viewIds.put(R.id.divider_agentID, 29);
      viewIds.put(R.id.area, 30);
      viewIds.put(R.id.tv_area_tip, 31);
      viewIds.put(R.id.divider_area, 32);
      viewIds.put(R.id.inviter_name, 33);
      viewIds.put(R.id.divider_inviter_name, 34);
      viewIds.put(R.id.inviter_phone, 35);
      viewIds.put(R.id.divider_inviter_phone, 36);
      viewIds.put(R.id.protocol, 37);
      viewIds.put(R.id.submit_regist, 38);
  }
  @NonNull
  private final ScrollView scrollView;

  /**
   * Every bit starts pending; the constructor's invalidateAll replaces the mask with 0x20.
   */
  private long dirtyFlags = -1;

  public RegisterFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 39, includedLayouts, viewIds));
  }

  /**
   * Moves the observer to the new message before storing it, so later notifications from the old
   * message mark no bits. A null message is allowed: the next pass clears every bound text,
   * unchecks the three inviter boxes, hides textView1 and editText2, makes view11 INVISIBLE, and
   * checks checkedTextView2.
   */
  @Override
  public void setRegisterMessage(@Nullable cn.quavedex.dxs.bean.train.RegisterMessage RegisterMessage) {

    updateRegistration(0, RegisterMessage);

    this.registerMessage = RegisterMessage;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Copying and clearing the mask in one locked step leaves any bit marked during this pass set,
    // so it triggers another pass rather than being lost.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    java.lang.String registerMessageInvitationName = null;
    java.lang.String registerMessageCard = null;
    java.lang.String registerMessageAddress = null;
    boolean registerMessageMale = false;
    java.lang.String registerMessageInvitationProfile = null;
    java.lang.String registerMessageName = null;
    // Read once into a local, so the whole pass works on one message even if setRegisterMessage
    // runs meanwhile.
    cn.quavedex.dxs.bean.train.RegisterMessage registerMessage = this.registerMessage;
    int invitationProfileView8Invitation = 0;
    int inviterNoneVisibility = 0;
    boolean registerMessageInviterMeituan = false;
    cn.quavedex.dxs.bean.train.RegisterMessage.Inviter registerMessageInviter = null;
    boolean registerMessageMaleCheckedTextView2Female = false;
    boolean registerMessageInviterNone = false;
    java.lang.String registerMessageInvitationTel = null;
    java.lang.String registerMessageProvinceCityRegion = null;
    java.lang.String registerMessageMeiTuanBd = null;
    boolean registerMessageInviterAgent = false;

    // 0x3f is all six bits. Each group tests its own bit together with 0x1 and 0x20; for example,
    // the name mask 0x23 is 0x20 | 0x2 | 0x1.
    if ((dirtyFlags & 0x3fL) != 0) {

        // These six strings have no bit of their own, so they are read only when the message is
        // replaced, reports field 0, or all is invalidated.
        if ((dirtyFlags & 0x21L) != 0) {

                if (registerMessage != null) {
                    // read registerMessage.invitationName
                    registerMessageInvitationName = registerMessage.getInvitationName();
                    // read registerMessage.card
                    registerMessageCard = registerMessage.getCard();
                    // read registerMessage.address
                    registerMessageAddress = registerMessage.getAddress();
                    // read registerMessage.invitationProfile
                    registerMessageInvitationProfile = registerMessage.getInvitationProfile();
                    // read registerMessage.invitationTel
                    registerMessageInvitationTel = registerMessage.getInvitationTel();
                    // read registerMessage.meiTuanBd
                    registerMessageMeiTuanBd = registerMessage.getMeiTuanBd();
                }
        }
        if ((dirtyFlags & 0x23L) != 0) {

                if (registerMessage != null) {
                    // read registerMessage.name
                    registerMessageName = registerMessage.getName();
                }
        }
        // With a null message the inviter stays null, so all three comparisons below are false.
        if ((dirtyFlags & 0x31L) != 0) {

                if (registerMessage != null) {
                    // read registerMessage.inviter
                    registerMessageInviter = registerMessage.getInviter();
                }

                registerMessageInviterAgent = (registerMessageInviter) == (RegisterMessage.Inviter.AGENT);
                registerMessageInviterNone = (registerMessageInviter) == (RegisterMessage.Inviter.NONE);
                registerMessageInviterMeituan = (registerMessageInviter) == (RegisterMessage.Inviter.MEITUAN);
            if((dirtyFlags & 0x31L) != 0) {
                if(registerMessageInviterAgent) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x31L) != 0) {
                if(registerMessageInviterNone) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

            // Example: AGENT shows textView1 and editText2 and makes view11 INVISIBLE. NONE gives
            // GONE for both and VISIBLE for view11. MEITUAN or null gives GONE and INVISIBLE.
            // INVISIBLE keeps view11's space, while GONE removes the other two from the layout.
            invitationProfileView8Invitation = registerMessageInviterAgent ? View.VISIBLE : View.GONE;

            inviterNoneVisibility = registerMessageInviterNone ? View.VISIBLE : View.INVISIBLE;
        }
        if ((dirtyFlags & 0x29L) != 0) {

                if (registerMessage != null) {
                    // read registerMessage.provinceCityRegion
                    registerMessageProvinceCityRegion = registerMessage.getProvinceCityRegion();
                }
        }
        if ((dirtyFlags & 0x25L) != 0) {

                if (registerMessage != null) {
                    // read registerMessage.male
                    registerMessageMale = registerMessage.getMale();
                }

                // With a null message male stays false, so the negation checks checkedTextView2
                // and leaves checkedTextView3 unchecked; the two boxes always hold opposite
                // states.
                registerMessageMaleCheckedTextView2Female = !registerMessageMale;
        }
    }
    // Each write block uses the same mask as its read block, so a view is written only in a pass
    // that recomputed its value and never receives a default left by a skipped read.
    if ((dirtyFlags & 0x31L) != 0) {

        // All three inviter boxes come from one enum value, so at most one of them is checked.
        this.checkedTextView1.setChecked(registerMessageInviterAgent);
        this.textView1.setVisibility(invitationProfileView8Invitation);
        // editText2 is written in two groups: its visibility follows the inviter mask 0x31 and its
        // text follows 0x21.
        this.editText2.setVisibility(invitationProfileView8Invitation);
        this.view11.setVisibility(inviterNoneVisibility);
        this.checkedTextView4.setChecked(registerMessageInviterMeituan);
        this.checkedTextView5.setChecked(registerMessageInviterNone);
    }
    if ((dirtyFlags & 0x21L) != 0) {

        // TextViewBindingAdapter.setText leaves a view alone when its text is unchanged, so text
        // the watchers just copied into the message is not set back onto the view.
        TextViewBindingAdapter.setText(this.editText1, registerMessageAddress);
        TextViewBindingAdapter.setText(this.editText2, registerMessageInvitationProfile);
        TextViewBindingAdapter.setText(this.editText3, registerMessageCard);
        TextViewBindingAdapter.setText(this.editText4, registerMessageInvitationName);
        TextViewBindingAdapter.setText(this.editText5, registerMessageInvitationTel);
        TextViewBindingAdapter.setText(this.textView12, registerMessageMeiTuanBd);
    }
    // Only the 0x20 pass attaches the watchers, so the constructor's first pass installs them and
    // ordinary message changes leave them in place.
    if ((dirtyFlags & 0x20L) != 0) {

        // The three plain callbacks are null; only the InverseBindingListener runs on each text
        // change.
        TextViewBindingAdapter.setTextWatcher(this.editText1, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, addressListener);
        TextViewBindingAdapter.setTextWatcher(this.editText2, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, invitationProfileListener);
        TextViewBindingAdapter.setTextWatcher(this.editText3, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, cardListener);
        TextViewBindingAdapter.setTextWatcher(this.editText4, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, invitationNameListener);
        TextViewBindingAdapter.setTextWatcher(this.editText5, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, invitationTelListener);
        TextViewBindingAdapter.setTextWatcher(this.editText6, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, nameListener);
        TextViewBindingAdapter.setTextWatcher(this.textView12, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, meiTuanBdListener);
        TextViewBindingAdapter.setTextWatcher(this.textView14, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, provinceCityRegionListener);
    }
    if ((dirtyFlags & 0x23L) != 0) {

        // Name refreshes on 0x1, 0x2 or 0x20, independently of the six texts above.
        TextViewBindingAdapter.setText(this.editText6, registerMessageName);
    }
    if ((dirtyFlags & 0x25L) != 0) {

        this.checkedTextView2.setChecked(registerMessageMaleCheckedTextView2Female);
        this.checkedTextView3.setChecked(registerMessageMale);
    }
    if ((dirtyFlags & 0x29L) != 0) {

        // Province, city and region refresh on 0x1, 0x8 or 0x20.
        TextViewBindingAdapter.setText(this.textView14, registerMessageProvinceCityRegion);
    }
  }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x20. Every read and write mask contains 0x20, so
                // the next pass redraws every view and reattaches the watchers.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the message registered in setRegisterMessage and is the only one,
        // matching the count 1 passed to the superclass.
        switch (localFieldId) {
            case 0 :
                return onChangeRegisterMessage((cn.quavedex.dxs.bean.train.RegisterMessage) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is the property setRegisterMessage notifies; any other id returns false and changes
        // nothing.
        if (1 == variableId) {
            setRegisterMessage((cn.quavedex.dxs.bean.train.RegisterMessage) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    private RegisterFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views by position in its own declared order; bindings[0], the
        // root ScrollView, is instead kept in this class.
        super(bindingComponent, root, 1, (CheckedTextView) bindings[8], (TextView) bindings[10], (TextView) bindings[30], (View) bindings[26],
                (View) bindings[29], (View) bindings[32], (View) bindings[22], (View) bindings[28], (View) bindings[34], (View) bindings[36], (View) bindings[25],
                (View) bindings[18], (View) bindings[20], (EditText) bindings[6], (EditText) bindings[11], (EditText) bindings[4], (EditText) bindings[13],
                (EditText) bindings[14], (EditText) bindings[1], (CheckedTextView) bindings[3], (TextView) bindings[21], (TextView) bindings[27],
                (TextView) bindings[33], (TextView) bindings[35], (View) bindings[15], (TextView) bindings[23], (CheckedTextView) bindings[2],
                (CheckedTextView) bindings[9], (TextView) bindings[17], (CheckedTextView) bindings[7], (TextView) bindings[37],
                (TextView) bindings[19], (TextView) bindings[38], (Guideline) bindings[16], (TextView) bindings[12], (TextView) bindings[31],
                (TextView) bindings[5], (TextView) bindings[24]);
        // Clears the binding tags of the views that carry expressions, which mapBindings found by
        // those tags.
        this.checkedTextView1.setTag(null);
        this.textView1.setTag(null);
        this.editText1.setTag(null);
        this.editText2.setTag(null);
        this.editText3.setTag(null);
        this.editText4.setTag(null);
        this.editText5.setTag(null);
        this.editText6.setTag(null);
        this.checkedTextView2.setTag(null);
        this.view11.setTag(null);
        this.checkedTextView3.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.checkedTextView4.setTag(null);
        this.checkedTextView5.setTag(null);
        this.textView12.setTag(null);
        this.textView14.setTag(null);
        setRootTag(root);
        // Sets 0x20, so the first pass reads every field and attaches the watchers.
        invalidateAll();
    }

    /**
     * Field id 0 means the whole message changed and maps to 0x1, which every group's mask
     * contains. Returning true makes the library schedule a rebind; an id not listed returns false
     * and schedules nothing.
     */
    private boolean onChangeRegisterMessage(RegisterMessage RegisterMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        // refreshes the name text
        else if (fieldId == 24) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        // refreshes the sex check boxes
        else if (fieldId == 25) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        // refreshes the province/city/region text
        else if (fieldId == 8) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        // refreshes the inviter check boxes and visibilities
        else if (fieldId == 11) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
}
