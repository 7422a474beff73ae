/*
 * Turns the outcome of a finished API task into a telemetry record and queues it on the manager's
 * handler. onComplete drops the report unless the manager is connected, the root config is not
 * disabled, and the client key maps to a record whose client is an a_2. It then takes batching
 * limits from the root config, narrows them per client through findApplicableLimit, maps the
 * outcome to two status codes, optionally adds timing, and posts a ResultMessage as message 18.
 */
package app.apiclient;

import android.os.SystemClock;

import com.google.android.gms.common.api.Status;

import app.api.ApiClient;
import app.api.SignInApiException;
import app.connection.ConnectionOutcome;
import app.tasks.LocationTask;
import app.tasks.TaskListener;
import app.telemetry.ClientTelemetryConfig;
import app.telemetry.ConnectionInfo;
import app.telemetry.InvocationRecord;
import app.telemetry.RootTelemetryConfig;
import app.telemetry.TelemetryConfigManager;

public final class ReportTaskListener implements TaskListener {

    public final int clientId;
    public final ConnectionClient clientKey;
    public final ApiClientManager manager;
    public final long startElapsedMillis;

    /**
     * Must be above zero for timing to be reported. When timing is reported, this value is written
     * as the record's start timestamp.
     */
    public final long timeoutMillis;

    public ReportTaskListener(ApiClientManager manager, int clientId, ConnectionClient clientKey, long timeoutMillis, long startElapsedMillis) {
        this.manager = manager;
        this.clientId = clientId;
        this.clientKey = clientKey;
        this.timeoutMillis = timeoutMillis;
        this.startElapsedMillis = startElapsedMillis;
    }

    // Returns the client's config when this call may be reported, otherwise null.
    public static ClientTelemetryConfig findApplicableLimit(ClientRecord record, com.google.android.gms.common.internal.a_2 client, int clientId) {
        // An allow list, when present, wins: the id must be in it and the block list is ignored.
        // For example, allowedIds {3, 7} with clientId 5 gives null. With no allow list,
        // blockedIds {5} also gives null.
        ClientTelemetryConfig config;
        ConnectionInfo rateLimitConfig = client.u;

        boolean isAllowed = false;
        if (rateLimitConfig == null) {
            config = null;
        } else {
            config = rateLimitConfig.telemetryConfig;
        }

        if (config != null && config.enabled) {
            int[] eligibleClientIds = config.allowedIds;
            if (eligibleClientIds != null) {
                for (int id : eligibleClientIds) {
                    if (id == clientId) {
                        isAllowed = true;
                        break;
                    }
                }
                if (!isAllowed) {
                    return null;
                }
            } else {
                int[] excludedClientIds = config.blockedIds;
                if (excludedClientIds != null) {
                    for (int id : excludedClientIds) {
                        if (id == clientId) {
                            return null;
                        }
                    }
                }
            }
            // Quota check: with maxCalls 10, a record at 9 attempts gets the config and one at 10
            // gets null. A disabled or absent config also ends in null.
            if (record.attempts < config.maxCalls) {
                return config;
            }
        }
        return null;
    }

    @Override
    public final void onComplete(LocationTask task) {
        int minTimeBetweenHttpRequests;
        int maxCallbackOrderedBatchSize;

        if (!this.manager.isConnected()) {
            return;
        }

        RootTelemetryConfig globalRateLimitLimit = ((RootTelemetryConfig) TelemetryConfigManager.getInstance().config);

        // Only an explicitly disabled root config stops reporting. A missing one falls back to the
        // defaults below.
        if (globalRateLimitLimit != null && !globalRateLimitLimit.enabled) {
            return;
        }

        ApiClientManager manager = this.manager;
        ClientRecord clientRecord = (ClientRecord) manager.clientRecords.get(this.clientKey);

        if (clientRecord == null) {
            return;
        }
        ApiClient apiClient = clientRecord.client;

        if (!(apiClient instanceof com.google.android.gms.common.internal.a_2)) {
            return;
        }

        com.google.android.gms.common.internal.a_2 networkClient = (com.google.android.gms.common.internal.a_2) apiClient;
        boolean shouldReportDuration = this.timeoutMillis > 0;
        int clientVersion = networkClient.p;

        int dispatchFramesPerTimeSlice;
        ClientTelemetryConfig limitOverride;

        if (globalRateLimitLimit != null) {
            shouldReportDuration = shouldReportDuration & globalRateLimitLimit.reportTiming;
            minTimeBetweenHttpRequests = globalRateLimitLimit.batchPeriodMillis;
            maxCallbackOrderedBatchSize = globalRateLimitLimit.maxBatchSize;
            dispatchFramesPerTimeSlice = globalRateLimitLimit.version;

            // Per-client limits apply only when u is set and e() returns false. Then a null from
            // findApplicableLimit drops the report, and the client's reportTiming and maxCalls
            // override the root values, while period and version stay from the root.
            boolean clientOwnsLimitedUsage = networkClient.u != null && !networkClient.e();
            if (clientOwnsLimitedUsage) {
                limitOverride = findApplicableLimit(clientRecord, networkClient, this.clientId);
                if (limitOverride == null) {
                    return;
                }
                shouldReportDuration = limitOverride.reportTiming && this.timeoutMillis > 0;
                maxCallbackOrderedBatchSize = limitOverride.maxCalls;
            }
        } else {
            // Defaults without a root config are version 0, a 5000 ms period and a batch size of
            // 100. Timing then depends only on timeoutMillis.
            dispatchFramesPerTimeSlice = 0;
            minTimeBetweenHttpRequests = 5000;
            maxCallbackOrderedBatchSize = 100;
        }

        int timingStatusCode;
        int statusCode;
        long startTimestamp;
        long endTimestamp;
        int elapsedRealtimeDelta;

        // Status mapping: success gives 0 and 0, cancellation 100 and -1, a SignInApiException its
        // status y and the connection error code (or -1), and any other failure 101 and -1.
        if (task.isSuccessful()) {
            statusCode = 0;
            timingStatusCode = 0;
        } else {
            if (task.canceled) {
                statusCode = 100;
                timingStatusCode = -1;
            } else {
                Exception exception = task.getException();

                boolean isSignInApiException = exception instanceof SignInApiException;

                if (isSignInApiException) {
                    Status status = ((SignInApiException) exception).status;
                    statusCode = status.y;

                    ConnectionOutcome connectionResult = status.O;
                    int connectionResultErrorCode = (connectionResult == null) ? -1 : connectionResult.errorCode;
                    timingStatusCode = connectionResultErrorCode;
                } else {
                    timingStatusCode = -1;
                    statusCode = 101;
                }
            }
        }

        if (shouldReportDuration) {
            startTimestamp = this.timeoutMillis;
            endTimestamp = System.currentTimeMillis();
            // The duration is narrowed to int, so one beyond Integer.MAX_VALUE milliseconds, about
            // 24.8 days, would wrap.
            elapsedRealtimeDelta = (int) (SystemClock.elapsedRealtime() - this.startElapsedMillis);
        } else {
            // Without timing, the record carries zero timestamps and -1 as its duration.
            startTimestamp = 0L;
            endTimestamp = 0L;
            elapsedRealtimeDelta = -1;
        }

        InvocationRecord resultCallbackEnvelope = new InvocationRecord(this.clientId, statusCode, timingStatusCode, startTimestamp, endTimestamp, null, null, clientVersion, elapsedRealtimeDelta);

        ApiClientManager manager2 = this.manager;
        ResultMessage message = new ResultMessage(resultCallbackEnvelope, dispatchFramesPerTimeSlice, minTimeBetweenHttpRequests, maxCallbackOrderedBatchSize);
        // The record is posted as message 18 on the manager's handler, so it is handled on that
        // handler's thread, not in this callback.
        manager2.handler.sendMessage(manager2.handler.obtainMessage(18, message));
    }
}
