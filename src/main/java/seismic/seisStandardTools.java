/*
 * Defines the table of seven curve definitions for seismic and pressure data. The integer
 * constants are row indices into CURVES, and TOTAL is its row count.
 */
package seismic;

public class seisStandardTools {
    public static final int _SEIS = 0;
    public static final int _AVG = 1;
    public static final int _MAG = 2;
    public static final int _PSI = 3;
    public static final int _PSI_AVG = 4;
    public static final int _PSI_MOD = 5;
    public static final int _PSI_BARO = 6;
    public static final int TOTAL = 7;
    /**
     * Each row holds a mnemonic, a description, a unit and two numeric strings, with the first
     * never above the second; rows must stay in the order of the constants.
     */
    public static final String CURVES[][] = {{"SEIS","Seismic Data","Counts","-100","100"},
                                            {"AVG","Averaged Seismic Data","Counts","-100","100"},
                                            {"MAG","Magnitude Seismic Data","Counts","0","100"},
                                            {"PSI","Raw","PSI","0","100"},
                                            {"AVPSI","Filtered","PSI","0","100"},
                                            {"MODPSI","psi","PSI","0","100"},
                                            {"HGPSI","psi","PSI","0","100"}};
};
