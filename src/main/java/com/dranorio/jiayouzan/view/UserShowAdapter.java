package com.dranorio.jiayouzan.view;

import com.dranorio.jiayouzan.adapter.UserRecycleAdapter;
import com.dranorio.jiayouzan.bean.UserShowbean;

/**
 * UserFragment's name for UserRecycleAdapter: one row per article of the user.
 */
public class UserShowAdapter extends UserRecycleAdapter {

    public UserShowAdapter(UserShowbean userShowbean) {
        super(userShowbean, null);
    }
}
