// Stand-in for the app's CustomDialogFragment (shipped under androidx.core.app, not part of
// AndroidX): the DialogFragment its dialogs extend.
package androidx.core.app;

import androidx.fragment.app.DialogFragment;

public class CustomDialogFragment extends DialogFragment {
}
