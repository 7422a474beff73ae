package app.petcare;

public abstract class GrievanceKeys {
    /**
     * The same instance is passed by LogGrievanceStartLambda when clearing.
     */
    public static final G0.e_2 startTimeKey = new G0.e_2("grievance_start_time");
}
