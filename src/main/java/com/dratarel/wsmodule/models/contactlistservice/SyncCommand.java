/*
 * Lists seven synchronisation states, each carrying an integer code from 0 to 6 in declaration
 * order, and maps their exact names back to constants.
 */
package com.dratarel.wsmodule.models.contactlistservice;

public enum SyncCommand {
	SYNC_START(0), SYNC_HASH(1), SYNC_UPDATE(2), SYNC_CONTINUE(3), SYNC_FINISHED(4), SYNC_REFUSED(5), SYNC_ERROR(6);

	private int code;

	private SyncCommand(int c) {
		code = c;
	}

	public int getCode() {
		return code;
	}

	/**
	 * Each accepted string equals the constant's toString(), so fromString(cmd.toString()) returns
	 * cmd; this round trip is how SyncReply and SyncRequest read back the names they send. Unknown
	 * text gives null, and null input throws NullPointerException.
	 */
	public static SyncCommand fromString(String str) {
		if (str.equals("SYNC_START")) {
			return SyncCommand.SYNC_START;
		} else if (str.equals("SYNC_HASH")) {
			return SyncCommand.SYNC_HASH;
		} else if (str.equals("SYNC_UPDATE")) {
			return SyncCommand.SYNC_UPDATE;
		} else if (str.equals("SYNC_CONTINUE")) {
			return SyncCommand.SYNC_CONTINUE;
		} else if (str.equals("SYNC_FINISHED")) {
			return SyncCommand.SYNC_FINISHED;
		} else if (str.equals("SYNC_REFUSED")) {
			return SyncCommand.SYNC_REFUSED;
		} else if (str.equals("SYNC_ERROR")) {
			return SyncCommand.SYNC_ERROR;
		}
		return null;
	}
}
