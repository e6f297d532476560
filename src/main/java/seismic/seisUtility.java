/*
 * Static helpers that each build a new seisStruct from existing ones: a deep copy, fixed-stride
 * decimation, a time-window copy with an hour shift, mean-removed decimation inside a window, and
 * concatenation of two series. Every method copies the network, station, location, channel and
 * sData strings from its (first) input. transfer, merge and the two minute-based resample
 * overloads call delete() on their inputs, so callers must not reuse an object passed to them.
 * Every method returns null when an input is null.
 */
package seismic;

public class seisUtility {

    /**
     * Deep-copies every field, making new Timestamp objects from their millisecond values. The
     * input's ts and data arrays must hold at least iRows entries, and tsStart and tsEnd must be
     * non-null.
     */
    public static seisStruct copyData(seisStruct input){
        seisStruct data;
        int i;
        data = null;
        if (input != null){
            data = new seisStruct();

            data.network = new String(input.network);
            data.station = new String(input.station);
            data.location = new String(input.location);
            data.channel = new String(input.channel);

            data.sData = new String(input.sData);
            data.sData2 = new String(input.sData2);
            data.sData3 = new String(input.sData3);

            data.tsStart = new java.sql.Timestamp(input.tsStart.getTime());
            data.tsEnd = new java.sql.Timestamp(input.tsEnd.getTime());

            data.dMaximum = input.dMaximum;
            data.dMinimum = input.dMinimum;
            data.iRows = input.iRows;
            data.ts = new java.sql.Timestamp[data.iRows];
            data.data = new double[data.iRows];

            if (data.iRows > 0){
                for (i = 0; i < data.iRows; i++){
                    data.ts[i] = new java.sql.Timestamp(input.ts[i].getTime());
                    data.data[i] = input.data[i];
                }
            }
        }
        return data;
    }

    /**
     * Keeps every (60 × minutes)-th row, starting at row 0. For example, 7200 rows with minutes =
     * 1 give a stride of 60 and keep rows 0, 60, …, 7140, which is 120 rows.
     */
    public static seisStruct resample(seisStruct input, int minutes){
        seisStruct data;
        int i;
        int j;
        int size;
        int seconds;
        data = null;
        if (input != null){
            seconds = 60 * minutes;
            data = new seisStruct();

            data.network = new String(input.network);
            data.station = new String(input.station);
            data.location = new String(input.location);
            data.channel = new String(input.channel);

            data.sData = new String(input.sData);
            data.sData2 = new String(input.sData2);
            data.sData3 = new String(input.sData3);

            data.tsStart = new java.sql.Timestamp(input.tsStart.getTime());
            data.tsEnd = new java.sql.Timestamp(input.tsEnd.getTime());

            data.dMaximum = input.dMaximum;
            data.dMinimum = input.dMinimum;
            // This first pass counts the indices the stride will visit (the ceiling of iRows /
            // seconds), so the arrays below are sized exactly.
            size = 0;
            if (input.iRows > 0){
                for (i = 0; i < input.iRows; i+= seconds){
                    size++;
                }
            }

            data.ts = new java.sql.Timestamp[size];
                data.data = new double[size];



            j = 0;
            if (input.iRows > 0){
                for (i = 0; i < input.iRows; i+= seconds){
                    if (j < size){
                        data.ts[j] = new java.sql.Timestamp(input.ts[i].getTime());
                        data.data[j] = input.data[i];
                        j++;
                    }
                }
                data.iRows = j;
            }
            // The input is consumed here. Setting the parameter to null only clears the local
            // copy, so the caller still holds a reference to the deleted object.
            input.delete();
            input = null;
        }
        return data;
    }

    /**
     * Same decimation as the overload above, but adds magnitude to each kept value. dMaximum and
     * dMinimum are copied from the input without that offset.
     */
    public static seisStruct resample(seisStruct input, int minutes, double magnitude){
        seisStruct data;
        int i;
        int j;
        int size;
        int seconds;
        data = null;
        if (input != null){
            seconds = 60 * minutes;
            data = new seisStruct();

            data.network = new String(input.network);
            data.station = new String(input.station);
            data.location = new String(input.location);
            data.channel = new String(input.channel);

            data.sData = new String(input.sData);
            data.sData2 = new String(input.sData2);
            data.sData3 = new String(input.sData3);

            data.tsStart = new java.sql.Timestamp(input.tsStart.getTime());
            data.tsEnd = new java.sql.Timestamp(input.tsEnd.getTime());

            data.dMaximum = input.dMaximum;
            data.dMinimum = input.dMinimum;
            size = 0;
            if (input.iRows > 0){
                for (i = 0; i < input.iRows; i+= seconds){
                    size++;
                }
            }

            data.ts = new java.sql.Timestamp[size];
            data.data = new double[size];

            j = 0;
            if (input.iRows > 0){
                for (i = 0; i < input.iRows; i+= seconds){
                    if (j < size){
                        data.ts[j] = new java.sql.Timestamp(input.ts[i].getTime());
                        data.data[j] = (input.data[i] + magnitude);
                        j++;
                    }
                }
                data.iRows = j;
            }
            input.delete();
            input = null;
        }
        return data;
    }

    /**
     * Returns a deep copy and then deletes the input, so the caller ends up holding only the copy.
     */
    public static seisStruct transfer(seisStruct input){
        seisStruct data;
        data = null;
        if (input != null){
            data = copyData(input);
            input.delete();
            input = null;
        }
        return data;
    }
    /**
     * Copies only the samples whose times, after adding nTZ hours, fall inside [tsStart, tsEnd]
     * inclusive, and stores the shifted times. For example, nTZ = -5 moves each sample back
     * 18000000 ms before the bounds test.
     */
    public static seisStruct copyData(seisStruct input, java.sql.Timestamp tsStart, java.sql.Timestamp tsEnd, int nTZ){
        seisStruct data;

        int i;
        int j;
        long lTime;
        long lStart;
        long lEnd;
        int first = 0;
        long lHour = 3600000;
        java.sql.Timestamp ts = null;
        data = null;
        if (input != null){
            data = new seisStruct();

            data.network = new String(input.network);
            data.station = new String(input.station);
            data.location = new String(input.location);
            data.channel = new String(input.channel);

            data.sData = new String(input.sData);
            data.sData2 = new String(input.sData2);
            data.sData3 = new String(input.sData3);

            // The new bounds come from the arguments, not from the input, so neither argument may
            // be null.
            data.tsStart = new java.sql.Timestamp(tsStart.getTime());
            data.tsEnd = new java.sql.Timestamp(tsEnd.getTime());

            // The arrays are sized to the full input as an upper bound. Only the first j slots get
            // filled; the rest stay null or 0.
            data.ts = new java.sql.Timestamp[input.iRows];
            data.data = new double[input.iRows];

            j = 0;
            if (input.iRows > 0){
                lStart = tsStart.getTime();
                lEnd = tsEnd.getTime();
                for (i = 0; i < input.iRows; i++){
                    // shift each sample by nTZ hours
                    lTime = input.ts[i].getTime() + nTZ * lHour;
                    if (lTime >= lStart){
                        if (lTime <= lEnd){
                            ts = new java.sql.Timestamp(lTime);
                            data.ts[j] = ts;
                            data.data[j] = input.data[i];
                            // The first kept sample seeds the minimum and maximum. If no sample
                            // falls in the window, neither is set here.
                            if (first == 0){
                                data.dMinimum = data.data[j];
                                data.dMaximum = data.data[j];
                                first = 1;
                            }
                            if (data.dMinimum > data.data[j]){
                                data.dMinimum = data.data[j];
                            }
                            if (data.dMaximum < data.data[j]){
                                data.dMaximum = data.data[j];
                            }
                            j++;
                        }
                    }
                }
            }
            // iRows becomes the number of samples kept, which may be smaller than the array
            // lengths.
            data.iRows = j;
        }
        return data;
    }

    /**
     * Takes every nSeconds-th row, keeps those inside [tsStart, tsEnd] without any time shift, and
     * subtracts the mean of the input.
     */
    public static seisStruct resample(seisStruct input, java.sql.Timestamp tsStart, java.sql.Timestamp tsEnd, int nSeconds){

        seisStruct data;
        int i;
        int j;
        long lTime;
        long lStart;
        long lEnd;
        int first = 0;
        double total;
        double offset = 0.0;
        data = null;
        if (input != null){
            data = new seisStruct();

            data.network = new String(input.network);
            data.station = new String(input.station);
            data.location = new String(input.location);
            data.channel = new String(input.channel);

            data.sData = new String(input.sData);
            data.sData2 = new String(input.sData2);
            data.sData3 = new String(input.sData3);

            data.tsStart = new java.sql.Timestamp(tsStart.getTime());
            data.tsEnd = new java.sql.Timestamp(tsEnd.getTime());

            data.ts = new java.sql.Timestamp[input.iRows];
            data.data = new double[input.iRows];

            total = 0.00;
            if (input.iRows > 0){
                for (i = 0; i < input.iRows; i++){
                    total += input.data[i];
                }
                // The mean covers every input row, not just the window, so the data 2, 4, 6 gives
                // offset 4 and stored values -2, 0, 2.
                offset = total / input.iRows;
            }


            j = 0;
            if (input.iRows > 0){
                lStart = tsStart.getTime();
                lEnd = tsEnd.getTime();
                for (i = 0; i < input.iRows; i+= nSeconds){
                    lTime = input.ts[i].getTime();
                    if (lTime >= lStart){
                        if (lTime <= lEnd){

                            // This is overwritten for each kept row, so tsEnd ends up as the time
                            // of the last sample kept.
                            data.tsEnd = new java.sql.Timestamp(lTime);
                            data.ts[j] = new java.sql.Timestamp(lTime);
                            data.data[j] = input.data[i] - offset;
                            if (first == 0){
                                data.dMinimum = data.data[j];
                                data.dMaximum = data.data[j];
                                first = 1;
                            }
                            if (data.dMinimum > data.data[j]){
                                data.dMinimum = data.data[j];
                            }
                            if (data.dMaximum < data.data[j]){
                                data.dMaximum = data.data[j];
                            }
                            // Cuts the running extremes to four decimals, rounding toward zero.
                            // For example, 1.23459 becomes 1.2345 and -1.23456 becomes -1.2345.
                            data.dMinimum = (long)(data.dMinimum * 10000.0) / 10000.0;
                            data.dMaximum = (long)(data.dMaximum * 10000.0) / 10000.0;
                            j++;
                        }
                    }
                }
            }
            data.iRows = j;
        }
        return data;
    }

    /**
     * Appends input2's rows after input1's without sorting, so tsStart is taken from input1 and
     * tsEnd from input2. The metadata comes from input1 only.
     */
    public static seisStruct merge(seisStruct input1, seisStruct input2){
        int i;
        int j;
        seisStruct data;
        data = null;
        if (input1 != null && input2 != null){
            data = new seisStruct();

            data.network = new String(input1.network);
            data.station = new String(input1.station);
            data.location = new String(input1.location);
            data.channel = new String(input1.channel);

            data.sData = new String(input1.sData);
            data.sData2 = new String(input1.sData2);
            data.sData3 = new String(input1.sData3);

            data.tsStart = new java.sql.Timestamp(input1.tsStart.getTime());
            data.tsEnd = new java.sql.Timestamp(input2.tsEnd.getTime());

            data.dMaximum = input1.dMaximum;
            // The extremes start from input1's stored values and are widened only by input2's
            // samples in the loop below.
            data.dMinimum = input1.dMinimum;

            data.iRows = input1.iRows + input2.iRows;
            data.ts = new java.sql.Timestamp[data.iRows];
            data.data = new double[data.iRows];


            j = 0;
            // Both inputs are deleted only inside this block, so if their combined row count is 0,
            // neither is deleted.
            if (data.iRows > 0){
                for (i = 0; i < input1.iRows; i++){
                    if (j < data.iRows){
                        data.ts[j] = new java.sql.Timestamp(input1.ts[i].getTime());
                        data.data[j] = input1.data[i];
                        j++;
                    }
                }

                // input1 is deleted as soon as its rows are copied, before input2 is read.
                input1.delete();
                input1 = null;

                for (i = 0; i < input2.iRows; i++){
                    if (j < data.iRows){
                        data.ts[j] = new java.sql.Timestamp(input2.ts[i].getTime());
                        data.data[j] = input2.data[i];
                        if (data.dMinimum > data.data[j]){
                            data.dMinimum = data.data[j];
                        }
                        if (data.dMaximum < data.data[j]){
                            data.dMaximum = data.data[j];
                        }
                            // These use the same four-decimal truncation toward zero as the
                            // windowed resample, applied after each input2 sample.
                            data.dMinimum = (long)(data.dMinimum * 10000.0) / 10000.0;
                            data.dMaximum = (long)(data.dMaximum * 10000.0) / 10000.0;
                        j++;
                    }
                }

                input2.delete();
                input2 = null;
                // j equals input1.iRows + input2.iRows here, because the j < data.iRows guard
                // never cuts a row.
                data.iRows = j;
            }
        }
        return data;
    }

}
