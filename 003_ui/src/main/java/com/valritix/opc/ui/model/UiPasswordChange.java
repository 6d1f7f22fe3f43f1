package com.valritix.opc.ui.model;

/**
 * Form of a password change: the old password, the new one and its repetition.
 */
public class UiPasswordChange {

	private String oldPassword;
	private String newPassword;
	private String newPasswordCheck;

	public String getOldPassword() {
		return oldPassword;
	}

	public void setOldPassword(String oldPassword) {
		this.oldPassword = oldPassword;
	}

	public String getNewPassword() {
		return newPassword;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}

	public String getNewPasswordCheck() {
		return newPasswordCheck;
	}

	public void setNewPasswordCheck(String newPasswordCheck) {
		this.newPasswordCheck = newPasswordCheck;
	}

}
