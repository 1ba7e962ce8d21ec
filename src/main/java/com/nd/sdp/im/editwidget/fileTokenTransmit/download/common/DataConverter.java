/*
 * Maps a download manager state onto TransmitStatus, so download snapshots use the same status
 * values as uploads.
 */
package com.nd.sdp.im.editwidget.fileTokenTransmit.download.common;

import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.android.sdp.dm.state.State;

import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;

public class DataConverter {
	public static TransmitStatus convertStatus(IDownloadInfo downloadInfo) {
		if(downloadInfo  == null) {
			return TransmitStatus.STOP;
		}
		// CANCEL and PAUSING both report PAUSE; ERROR maps to FAIL, FINISHED to SUCCESS, and a
		// null info or any other state to STOP.
		if(downloadInfo.getState() == State.CANCEL || downloadInfo.getState() == State.PAUSING) {
			return TransmitStatus.PAUSE;
		}
		
		if(downloadInfo.getState() == State.DOWNLOADING) {
			return TransmitStatus.TRANSMITTING;
		}
		
		if(downloadInfo.getState() == State.ERROR) {
			return TransmitStatus.FAIL;
		}
		
		if(downloadInfo.getState() == State.FINISHED) {
			return TransmitStatus.SUCCESS;
		}
		
		return TransmitStatus.STOP;
	}
}
