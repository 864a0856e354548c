/*
 * Reads a response JSON into display settings. The superclass stores the full JSON first. A "form"
 * object then sets oneTime, fullscreen and a numeric windowType, while a response without a form
 * gets a windowType from its status alone.
 */
package com.alipay.sdk.protocol;

import android.text.TextUtils;

import com.alipay.sdk.net.PayRequest;
import com.alipay.sdk.net.SdkClient;

import org.json.JSONObject;

public final class FormProtocol extends BaseProtocol {
	@SuppressWarnings("unused")
	private boolean fullscreen;

    @SuppressWarnings("unused")
	private int windowType;

    protected FormProtocol(SdkClient client, PayRequest request) {
        super(client, request);
        this.fullscreen = false;
    }

    @Override
	public final void setJson(JSONObject json) {
        super.setJson(json);
        // When a form is present, all later reads come from the form object rather than from the
        // whole response.
        if (json.has("form")) {
        	JSONObject form;
        	form = json.optJSONObject("form");
        	json = form;
        	String type = json.optString("type");
            // oneTime is true only for the string "true" in any letter case; a missing value gives
            // false.
            this.oneTime = Boolean.parseBoolean(json.optString("oneTime"));
            if (TextUtils.equals("page", type)) {
                this.fullscreen = true;
                this.windowType = 9;
            } else if (TextUtils.equals("dialog", type)) {
                this.windowType = 7;
                this.fullscreen = false;
            } else {
                // For toast forms, windowType starts at 6 and becomes 10 as soon as any onload
                // button is Confirm or Alert; no button group keeps 6.
                if (TextUtils.equals("toast", type)) {
                	ButtonGroup buttonGroup = ButtonGroup.parse(json, "onload");
                    this.windowType = 6;
                    if (buttonGroup != null) {
                    	DialogButton[] buttons = DialogButton.fromGroup(buttonGroup);
                        for (DialogButton button : buttons) {
                            if (button == DialogButton.Confirm || button == DialogButton.Alert) {
                                this.windowType = 10;
                                return;
                            }
                        }
                        return;
                    }
                    return;
                } else if (TextUtils.equals("confirm", type)) {
                    // A confirm form leaves windowType and fullscreen at the values they already
                    // held.
                    return;
                } else {
                    // Any other type, an empty one included, gives windowType 4, with fullscreen
                    // only for the type "fullscreen".
                    if (TextUtils.equals(type, "fullscreen")) {
                        this.fullscreen = true;
                    } else {
                        this.fullscreen = false;
                    }
                    this.windowType = 4;
                }
            }
        } else if (ResultStatus.fromString(json.optString("status")) == ResultStatus.POP_TYPE) {
            this.windowType = -10;
        } else {
            this.windowType = 8;
        }
    }
}
