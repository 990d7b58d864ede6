package app.editaccount.callbacks;

import androidx.lifecycle.Observer;

import app.binding.SettingsFormBinding;

/** Email title state observer */
public final class HintObserver implements Observer<String> {
    public final SettingsFormBinding binding;

    @Override
    public final void onChanged(String hint) {
        binding.firstLayout.setHint(hint);
    }

    public HintObserver(SettingsFormBinding binding) {
        this.binding = binding;
    }
}
