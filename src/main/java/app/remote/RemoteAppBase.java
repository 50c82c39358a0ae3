package app.remote;

import base.BaseFragment;

public class RemoteAppBase extends BaseFragment {
    
}
