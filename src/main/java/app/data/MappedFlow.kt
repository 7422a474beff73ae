package app.data

/** A projection of the "user_profile" store's data flow, chosen by index (see UpstreamFlowCollector). */
typealias MappedFlow = app.feedback.UpstreamFlowCollector
