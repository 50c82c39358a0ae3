package base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the screens built on a layout binding: onCreate binds the layout that getLayoutResId
 * names, then runs onStartSetup and initViews.
 */
public abstract class ScreenActivity<B extends ViewDataBinding> extends AppCompatActivity {

    private B binding;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(BaseActivity.withLanguage(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getLayoutResId());
        binding.setLifecycleOwner(this);
        onStartSetup();
        initViews();
    }

    public abstract int getLayoutResId();

    public void onStartSetup() {
    }

    public void initViews() {
    }

    public B getBinding() {
        return binding;
    }
}
