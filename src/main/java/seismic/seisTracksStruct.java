/*
 * Defines static lookup tables for plot sources, track formats, time scales and the eight
 * plottable tracks. Each table is a 2-D array: one group of int constants picks its rows and
 * another picks its columns, so TRACK[_SEISMIC][_DESCRIPTION] gives "Seismic Wave". The source and
 * type strings in TRACK match first-column ids in SOURCE and TYPE, so a track is joined to those
 * rows by text.
 */
package seismic;

public class seisTracksStruct {

    public static final int PLOT_TITLES = 100;
    public static final int TIME_TRACK = 100;
    public static final int LABELSTART = 25;
    /**
     * These are row indices into SOURCE. _SRC_ID and _SRC_COLUMN pick its two columns, the short
     * id and the long description.
     */
    public static final int _SRC_PSI = 0;
    public static final int _SRC_SEISMIC = 1;
    public static final int _SRC_SS = 2;
    public static final int _SRC_WAVELET = 3;
    public static final int _SRC_ID = 0;
    public static final int _SRC_COLUMN = 1;
    public static final int TOTAL_SOURCES = 4;
    public static final String SOURCE[][] = {{"PSI","Digital Pressure File Curve Data"},
                                             {"SEIS","Digital Seismic File Curve Data"},
                                             {"SS","Synthetic Seismic"},
                                             {"WAVE","Wavelet"}};
    /**
     * Four triples of integers from 0 to 255, the same count as the SOURCE rows.
     */
    public static final int COLORS[][] = {{210,180,140}, {204,255,153}, {0,255,100}, {0,255,100}};
    public static final String ICON = "ICON";
    public static final int TOTAL_TYPES = 3;
    /**
     * Columns are the id, the description and a number kept as a string (for example "200" for
     * SEIS), which callers must parse.
     */
    public static final String TYPE[][] = {{"SEIS","Seismic Data Track Format","200"},
                                            {"SS","Synthetic Seismic Plot Track Format","100"},
                                            {"WAVE","Wavelet Plot Track Format","120"}};
    public static final int TOTAL_TRACKS_DESC = 4;
    public static final String TRACKS_DESC[][] = {{"SEIS","Seismic Curve Format"},
                                        {"CL","Color Image Track Curve Format"},
                                        {"SS","Synthetic Seismic"},
                                        {"WAVE","Wavelet"}};
    /**
     * Indices into SCALE; each name's suffix is the span in minutes.
     */
    public static final int SCALE_1 = 0;
    public static final int SCALE_2 = 1;
    public static final int SCALE_5 = 2;
    public static final int SCALE_15 = 3;
    public static final int SCALE_30 = 4;
    public static final int SCALE_60 = 5;
    public static final int SCALE_120 = 6;
    public static final int SCALE_180 = 7;
    public static final int SCALE_240 = 8;
    public static final int SCALE_360 = 9;
    public static final int SCALE_720 = 10;
    public static final int SCALE_1440 = 11;
    public static final int SCALE_2880 = 12;
    public static final int SCALE_4320 = 13;
    public static final int SCALE_8640 = 14;
    /**
     * Spans in milliseconds, one per SCALE_ index, so SCALE[SCALE_60] is 3600000 (60 × 60000). The
     * largest, 518400000 for 8640 minutes, still fits in an int.
     */
    public static final int SCALE[] = {60000,120000,300000,900000,1800000,3600000,7200000,10800000,14400000,21600000,43200000,86400000,172800000,259200000,518400000};

    /**
     * Row indices into TRACK run from 0 to TOTAL_TRACKS - 1. _NONE marks an empty slot in
     * SEIS_TRACK.
     */
    public static final int _NONE = -1;
    public static final int _SEISMIC = 0;
    public static final int _SEISMIC_AVG = 1;
    public static final int _SEISMIC_MAG = 2;
    public static final int _PRESSURE_TEST = 3;
    public static final int _PRESSURE_AVG = 4;
    public static final int _PRESSURE_MOD = 5;
    public static final int _PRESSURE_BARO = 6;
    public static final int _PSI_WAVELETS = 7;
    public static final int TOTAL_TRACKS = 8;

    public static final int _GROUP = 0;
    public static final int _SOURCE = 1;
    public static final int _TYPE = 2;
    public static final int _DESCRIPTION = 3;
    public static final int _STATUS = 4;
    /**
     * Every row has status "YES". Rows from _PRESSURE_TEST on take data from the PSI source, and
     * the last row is the only one in the WAVE group and type.
     */
    public static final String TRACK[][] = {{"SEIS","SEIS","SEIS","Seismic Wave","YES"},
                                                   {"SEIS","SEIS","SEIS","Avg Seismic Wave","YES"},
                                                   {"SEIS","SEIS","SEIS","Wave Envelope","YES"},
                                                   {"SEIS","PSI","SEIS","Pressure Raw","YES"},
                                                   {"SEIS","PSI","SEIS","Pressure Filter","YES"},
                                                   {"SEIS","PSI","SEIS","Pressure Filtered-Tidal","YES"},
                                                   {"SEIS","PSI","SEIS","Barometric Pressure","YES"},
                                                   {"WAVE","PSI","WAVE","Pressure Wavelets","YES"}};


    /**
     * Holds seven labels, one for each track index below _PSI_WAVELETS. The wavelet track has no
     * entry, so callers must not index this array with _PSI_WAVELETS.
     */
    public static final String SEIS_TRACK_DESC[] = {"Seismic Wave",
                                                    "Average Seismic Wave",
                                                    "Wave Envelope",
                                                    "Raw Pressure",
                                                    "Filtered Pressure",
                                                    "Filtered-Tidal Pressure",
                                                    "Barometric Pressure"};
    /**
     * These have the same values as the matching constants in seisStandardTools, so they can index
     * its CURVES table.
     */
    public static final int _SEIS = 0;
    public static final int _AVG = 1;
    public static final int _MAG = 2;
    public static final int _PSI = 3;
    public static final int _PSI_AVG = 4;
    public static final int _PSI_MOD = 5;
    public static final int _PSI_BARO = 6;
    /**
     * Row n holds curve index n in one slot and _NONE in the rest. Seismic rows and the first
     * three pressure rows use slots 0, 1 and 2 in turn, the barometric row uses slot 3, and slot 4
     * is _NONE in every row.
     */
    public static final int SEIS_TRACK[][] = {{_SEIS,_NONE,_NONE,_NONE,_NONE},
                                              {_NONE,_AVG,_NONE,_NONE,_NONE},
                                              {_NONE,_NONE,_MAG,_NONE,_NONE},
                                              {_PSI,_NONE,_NONE,_NONE,_NONE},
                                              {_NONE,_PSI_AVG,_NONE,_NONE,_NONE},
                                              {_NONE,_NONE,_PSI_MOD,_NONE,_NONE},
                                              {_NONE,_NONE,_NONE,_PSI_BARO,_NONE}};

};
