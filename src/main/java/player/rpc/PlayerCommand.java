/*
 * Selects one of five argument-free calls by an integer code and writes that call's empty argument
 * struct to a protocol.
 */
package player.rpc;

import java.io.Serializable;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;

import util.ThriftHelper;

public final class PlayerCommand implements Serializable {
	public final int code;

	public PlayerCommand(int code) {
		this.code = code;
	}

	// Writes the field-less argument struct of the selected call.
	public final void writeArgs(TProtocol protocol) throws TException {
		// Codes 0 to 3 map to getPosition, getStatus, pause and play in that order; any other
		// code, negative or above 3, writes stop_args.
		switch (this.code) {
			case 0: ThriftHelper.writeEmptyStruct("getPosition_args", protocol); return;
			case 1: ThriftHelper.writeEmptyStruct("getStatus_args", protocol); return;
			case 2: ThriftHelper.writeEmptyStruct("pause_args", protocol); return;
			case 3: ThriftHelper.writeEmptyStruct("play_args", protocol); return;
			default: ThriftHelper.writeEmptyStruct("stop_args", protocol); return;
		}
	}
}
