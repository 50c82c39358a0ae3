/*
 * Extends Thrift's TServiceClient and keeps the same input and output protocols in its own final
 * fields, which the overridden getters return, plus a public int seqId.
 */
package player.rpc;

import org.apache.thrift.TServiceClient;
import org.apache.thrift.protocol.TProtocol;

public final class ServiceClient extends TServiceClient {
	public final TProtocol inputProtocol;
	public final TProtocol outputProtocol;

	public int seqId;

	/**
	 * The same two protocols go to the superclass and to these fields, so both views refer to the
	 * same objects.
	 */
	public ServiceClient(TProtocol inputProtocol, TProtocol outputProtocol) {
		super(inputProtocol, outputProtocol);
		this.inputProtocol = inputProtocol;
		this.outputProtocol = outputProtocol;
	}

	@Override
	public final TProtocol getInputProtocol() {
		return inputProtocol;
	}

	@Override
	public final TProtocol getOutputProtocol() {
		return outputProtocol;
	}
}
