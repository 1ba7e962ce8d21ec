/*
 * Abstract command base producing a Boolean result, whose cancel hook does nothing.
 */
package com.nd.smartcan.appfactory.businessInterface;

import com.nd.smartcan.frame.command.BaseCommand;

/**
 * 定义组件Command
 */
public abstract class ApfCommand extends BaseCommand<Boolean>{

	public void cancel() {
	}


}
