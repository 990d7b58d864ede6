/*
 * Observer that copies each emitted hint string onto the first input layout, so that field's
 * floating label follows the view model.
 */
package app.editaccount.callbacks;

import androidx.lifecycle.Observer;

import app.binding.FragmentEditProfileBinding;

/** Email title state observer */
public final class HintObserver implements Observer<String> {
    public final FragmentEditProfileBinding binding;

    @Override
    public final void onChanged(String hint) {
        binding.firstLayout.setHint(hint);
    }

    public HintObserver(FragmentEditProfileBinding binding) {
        this.binding = binding;
    }
}
