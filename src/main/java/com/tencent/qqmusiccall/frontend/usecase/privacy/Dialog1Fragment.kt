/*
 * Shows a dialog body whose title, message and two button labels come from a parcelable Config
 * stored in the fragment arguments under "ARG_CONFIG". Config writes its four char sequences in a
 * fixed order, and its CREATOR reads them back in that same order. onCreateView inflates the
 * layout and hides each part whose text is null or empty. It then wires the negative button to
 * respondCancelled and the positive button to confirm, both inherited from DialogContentFragment.
 */
package com.tencent.qqmusiccall.frontend.usecase.privacy

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.tencent.blackkey.frontend.adapters.portal.launchers.dialog.DialogContentFragment
import com.tencent.portal.annotations.Destination
import com.tencent.qqmusiccall.R
import com.tencent.qqmusiccall.databinding.Dialog1Binding

@Destination(
        url = "portal://blackkey/dialog/privacy",
        launcher = "dialog_fragment",
        rules = [],
        description = "弹窗")
class Dialog1Fragment : DialogContentFragment() {
    private lateinit var binding: Dialog1Binding

    /**
     * All four fields are optional, and a null or empty value hides the matching view. For
     * example, Config(text = "…", positiveText = "OK") shows only the message and one button.
     */
    data class Config(val title: CharSequence? = null, val text: CharSequence? = null, val positiveText: CharSequence? = null, val negativeText: CharSequence? = null) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The write order must match the read order in createFromParcel, or values land in the
            // wrong fields, such as the title showing up as the message. TextUtils parcels spans
            // as well as characters, so styled or linked text survives the round trip.
            TextUtils.writeToParcel(title, parcel, 0)
            TextUtils.writeToParcel(text, parcel, 0)
            TextUtils.writeToParcel(positiveText, parcel, 0)
            TextUtils.writeToParcel(negativeText, parcel, 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Config> = object : Parcelable.Creator<Config> {
                override fun createFromParcel(parcel: Parcel): Config {
                    return Config(
                            TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                            TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                            TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                            TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<Config?> = arrayOfNulls(size)
            }
        }
    }

    companion object {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_1, container, false)
        binding.lifecycleOwner = this
        // Throws if the fragment has no arguments, or if nothing is stored under the key, since
        // the cast to non-null Config fails on null.
        val config = this.arguments!!.getParcelable<Config>("ARG_CONFIG") as Config
        if (config.title.isNullOrEmpty()) {
            binding.dialogTitle.visibility = View.GONE
        } else {
            binding.dialogTitle.text = config.title
            // LinkMovementMethod lets clickable spans inside the text react to taps. Plain text
            // without spans shows the same either way.
            binding.dialogTitle.movementMethod = LinkMovementMethod()
        }
        if (config.text.isNullOrEmpty()) {
            binding.dialogText.visibility = View.GONE
        } else {
            binding.dialogText.text = config.text
            binding.dialogText.movementMethod = LinkMovementMethod()
        }
        if (config.positiveText.isNullOrEmpty()) {
            binding.dialogBtnPositive.visibility = View.GONE
        } else {
            binding.dialogBtnPositive.text = config.positiveText
        }
        if (config.negativeText.isNullOrEmpty()) {
            binding.dialogBtnNegative.visibility = View.GONE
        } else {
            binding.dialogBtnNegative.text = config.negativeText
        }
        // Listeners are set even on buttons hidden above, but a GONE view takes no taps, so they
        // never fire.
        binding.dialogBtnNegative.setOnClickListener { respondCancelled() }
        binding.dialogBtnPositive.setOnClickListener { confirm() }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
