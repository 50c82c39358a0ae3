package base;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments. The fragments set up their own views in onCreateView.
 */
public abstract class BaseFragment extends Fragment {
}
