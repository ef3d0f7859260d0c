package com.torridex.projectx.vp.main;

import android.view.View;

/**
 * Exit confirm. It only dismisses the dialog; the activity itself stays open.
 */
class GlobalDialogActivity$2 implements View.OnClickListener { final GlobalDialogActivity activity;

                                                               GlobalDialogActivity$2(GlobalDialogActivity activity) {
                                                                   this.activity = activity;
                                                               }

                                                               @Override public void onClick(View v) {
                                                                   activity.dialog.dismiss();
                                                               }
                                                           }
