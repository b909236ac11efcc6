/*
 * Callback for socket reads: socketFail carries an error message, and socketReadSuccess carries
 * the key id, sequence id and response JSON as strings.
 */
package com.sh.believe.network.socket;

public interface SocketCallBack {

    void socketFail(String errorMsg);

    void socketReadSuccess(String keyid, String sequence_id,
                           String responseJson);

}
