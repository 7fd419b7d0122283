/*
 * Wraps a list of AppConnection entries; mock() builds a two-entry sample that covers a connected
 * case and a not-connected case.
 */
package com.belneno.android.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ConnectionsResponse implements Serializable {
    public List<AppConnection> connections;

    public static ConnectionsResponse mock() {
        ConnectionsResponse connectionsResponse = new ConnectionsResponse();

        // Sized for the two entries added below.
        connectionsResponse.connections = new ArrayList<>(2);

        // Connected case: ids are present and syncTime is set to the moment mock() runs.
        AppConnection connection1 = new AppConnection();
        connection1.id = 797;
        connection1.userId = 551;
        connection1.provider = "fitbit";
        connection1.type = "app";
        connection1.connected = true;
        connection1.connectUrl = "https://app.example/connect/fitbit";
        connection1.userDetail = "Sam";
        connection1.syncTime = new Date(); // today

        connectionsResponse.connections.add(connection1);

        // Not-connected case: id, userId and syncTime are null, so code reading these entries must
        // allow those AppConnection fields to be absent.
        AppConnection connection2 = new AppConnection();
        connection2.id = null;
        connection2.userId = null;
        connection2.provider = "run_keeper";
        connection2.type = "social";
        connection2.connected = false;
        connection2.connectUrl = "https://app.example/connect/runkeeper";
        connection2.userDetail = "Not connected";
        connection2.syncTime = null;

        connectionsResponse.connections.add(connection2);

        return connectionsResponse;
    }
}
