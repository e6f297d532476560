package psi.math;

import cmn.cmnString;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import seismic.seisStruct;

/**
* The psiMathTides class is used to compute the effect of
* tidal forces on pressure.
*/

public class psiMathTides
{

    public static final int _SUN=0;
    public static final int _MOON=1;
    public static final double Go=6.67408e-11; // Gravitational Constant
    public static final double M=7.34767309e22; // The mass of the Moon
    public static final double D=384.402e6;     // The distance to the Moon
    public static final double a=6.371e6;       // The radius of the Earth
    public static final double g=9.8;           // The gravitational acceleration on Earth
    /**
     * GPA times PA_psi is 145037.7, the divisor used in computeTidalPSI and computePSI.
     */
    public static final double GPA=1e9;         // Giga-Pascal
    public static final double PA_psi=0.0001450377;    // Pascal to psi
    public static final double MSun=1.989e30;           // The mass of the Sun
    public static final double DSun=1.495978707e11;     // The Astronomical Unit
    public static final double AUSun=1.496e11;          // The distance from the Earth to the Sun

    /**
     * getCw reads CW rows 0..CWrows-1, so CW must have at least this many rows, sorted ascending
     * on column 0.
     */
    public static final int CWrows=15;
    public static final double[][] CW=
            psiMathTidesConstants.CW;
    public static final double HZ_Earth=1.1600804e-5;
    public static final double KGS_1_28=6.4955585;
    /**
     * Both RA and RASun are read for rows 0.._RA-1. Each row holds a "MM-dd-yyyy HH:mm:ss" time,
     * an H:M:S right ascension, a latitude and a distance, and rows must be in ascending time.
     */
    public static final int _RA=191;
    public static final String[][] RASun=
            psiMathTidesConstants.RASun;
    public static final String[][] RA=
            psiMathTidesConstants.RA;

    /**
     * Normalize the data in a seisStruct
     * @param ssArg <code>seisStruct</code>
     * @param tsStart <code>Timestamp</code>
     * @param tsEnd <code>Timestamp</code>
     * @param dLevel <code>double</code>
     * @param dSea <code>double</code>
     * @return <code>seisStruct</code>
     * @see seisStruct
     */

    public static seisStruct normalize(seisStruct ssArg, Timestamp tsStart,
                                       Timestamp tsEnd, double dLevel, double dSea)
    {
        // k=1 marks that the first accepted sample has not yet seeded the minimum and maximum.
        int i,j=0,k=1;
        long lTime;
        long lLStart,lLEnd;
        seisStruct sRet=null;

        if (ssArg != null)
        {
            sRet=new seisStruct();
            sRet.network=new String(ssArg.network);
            sRet.station=new String(ssArg.station);
            sRet.location=new String(ssArg.location);
            sRet.channel=new String(ssArg.channel);
            sRet.sData=new String(ssArg.sData);
            sRet.sData2=new String(ssArg.sData2);
            sRet.sData3=new String(ssArg.sData3);

            sRet.tsStart=new Timestamp(tsStart.getTime());
            sRet.tsEnd=new Timestamp(tsEnd.getTime());

            // Arrays are sized to every input row, but only the first iRows entries are filled.
            // The rest stay null or 0.
            sRet.ts=new Timestamp[ssArg.iRows];
            sRet.data=new double[ssArg.iRows];

            if (ssArg.iRows > 0)
            {
                lLStart=tsStart.getTime();
                lLEnd=tsEnd.getTime();

                for (i=0; i < ssArg.iRows; i++)
                {
                    lTime=ssArg.ts[i].getTime();
                    // Both window bounds are inclusive.
                    if (lTime >= lLStart && lTime <= lLEnd)
                    {
                        // tsEnd ends at the last accepted sample's time. It keeps the tsEnd
                        // argument only when no sample is accepted.
                        sRet.tsEnd=new Timestamp(lTime);

                        sRet.ts[j]=new Timestamp(lTime);
                        // This subtracts a linear ramp that runs from dLevel at tsStart to dSea at
                        // tsEnd. With dLevel=10 and dSea=20, a sample halfway through the window
                        // has 15 removed. If tsStart equals tsEnd, the ramp becomes 0/0, which
                        // gives NaN.
                        sRet.data[j]=ssArg.data[i]-
                                (dSea-(dSea-dLevel)*((lLEnd-lTime)/1000.)/
                                         ((lLEnd-lLStart)/1000.));

                        if (k == 1)
                        {
                            sRet.dMinimum=sRet.data[j];
                            sRet.dMaximum=sRet.data[j];
                            k=0;
                        }

                        if (sRet.dMinimum > sRet.data[j])
                            sRet.dMinimum=sRet.data[j];
                        if (sRet.dMaximum < sRet.data[j])
                            sRet.dMaximum=sRet.data[j];

                        // The cast truncates toward zero to 4 decimals, so -1.23456 becomes
                        // -1.2345. Magnitudes above about 214748 saturate the int cast.
                        sRet.dMinimum=((int) (sRet.dMinimum*1.e4))/1.e4;
                        sRet.dMaximum=((int) (sRet.dMaximum*1.e4))/1.e4;

                        j=j+1;
                    }
                }
            }
            sRet.iRows=j;
        }
        return sRet;
    }

    /**
     * Remove the tidal forces from a seisStruct
     * @param ssArg <code>seisStruct</code>
     * @param dMlat <code>double</code>
     * @param dSlat <code>double</code>
     * @param dAMSL <code>double</code>
     * @param iHours <code>int</code> Time Zone Shift in hours
     * @param tsStart <code>Timestamp</code>
     * @param tsEnd <code>Timestamp</code>
     * @param dLon <code>double</code> Longitude of Artesian Well
     * @return <code>seisStruct</code>
     * @see seisStruct
     */

    public static seisStruct psiRemoveTidal(seisStruct ssArg,
            double dMlat, double dSlat, double dAMSL, int iHours,
            Timestamp tsStart, Timestamp tsEnd, double dLon)
    {
        int i,j,k=0;
        long lHour=3600000L; // Milliseconds in one hour
        long lTime,lStart,lLogStart,lLStart,lLEnd;
        double dPSI_M=0,dPSI_S=0;
        double dTheta=0;
        double dMoonRA=0,dMoonLAT=0,dMoonDIST=0,dSunRA=0,dSunLAT=0,dSunDIST=0;
        double[] dMoonRAT,dMoonRALAT,dMoonRADIST,dSunRAT,dSunRALAT,dSunRADIST;
        long[] lMoonRAT,lSunRAT;
        SimpleDateFormat sdf=new
            SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
        java.util.Date d1;
        seisStruct sRet=null;

        // initialize variables
        dMoonRAT=new double[_RA];
        dMoonRALAT=new double[_RA];
        dMoonRADIST=new double[_RA];
        lMoonRAT=new long[_RA];
        dSunRAT=new double[_RA];
        dSunRALAT=new double[_RA];
        lSunRAT=new long[_RA];
        dSunRADIST=new double[_RA];

        if (ssArg != null)
        {
            // If a date fails to parse, that row's time stays 0, but its other columns are still
            // converted.
            for (j=0; j < _RA; j++)
            {
                try
                {
                    d1=sdf.parse(RA[j][0]);
                    lMoonRAT[j]=d1.getTime();
                    d1=sdf.parse(RASun[j][0]);
                    lSunRAT[j]=d1.getTime();
                }
                catch(ParseException e) {e.printStackTrace();}

                dMoonRAT[j]=computeRATimeToDecimal(RA[j][1]);
                // Table latitudes are scaled by dMlat/90, so a table value of 45 with dMlat=30
                // becomes 15.
                dMoonRALAT[j]=dMlat*cmnString.stringToDouble(RA[j][2])/90.;
                // Moon distances are multiplied by 1000 and Sun distances by AUSun. The result
                // must be nonzero for computeTidalPSI.
                dMoonRADIST[j]=1000.*cmnString.stringToDouble(RA[j][3]);

                dSunRAT[j]=computeRATimeToDecimal(RASun[j][1]);
                dSunRALAT[j]=dMlat*cmnString.stringToDouble(RASun[j][2])/90.;
                dSunRADIST[j]=AUSun*cmnString.stringToDouble(RASun[j][3]);
            }

            // generate the return seisStruct here
            sRet=new seisStruct();
            sRet.network=new String(ssArg.network);
            sRet.station=new String(ssArg.station);
            sRet.location=new String(ssArg.location);
            sRet.channel=new String(ssArg.channel);
            sRet.sData=new String(ssArg.sData);
            sRet.sData2=new String(ssArg.sData2);
            sRet.sData3=new String(ssArg.sData3);

            sRet.tsStart=new Timestamp(tsStart.getTime());
            sRet.tsEnd=new Timestamp(tsEnd.getTime());
            sRet.ts=new Timestamp[ssArg.iRows];
            sRet.data=new double[ssArg.iRows];

            // Minimum and maximum are copied from the input and truncated to 2 decimals. They are
            // not recomputed from the corrected data.
            sRet.dMinimum=ssArg.dMinimum;
            sRet.dMaximum=ssArg.dMaximum;

            sRet.dMinimum=((int) (100.*sRet.dMinimum))/100.;
            sRet.dMaximum=((int) (100.*sRet.dMaximum))/100.;

            // set up the two dates
            lLStart=tsStart.getTime();
            lLEnd=tsEnd.getTime();

            // With no rows the result is empty.
            lLogStart=(ssArg.iRows > 0) ? ssArg.ts[0].getTime() : 0L;

            // start the main processing loop
            k=0;
            // NOTE: we need to time normalize ssArg
            if (ssArg.iRows > 0)
            {
                System.out.println(ssArg.ts[0].toString());
                dTheta=getTimeAsAngle(ssArg.ts[0].toString())-180.;
                System.out.println(dLon+" "+dTheta);
            }

            for (i=0; i < ssArg.iRows; i++)
            {
                lTime=ssArg.ts[i].getTime();
                lStart=ssArg.ts[i].getTime()+iHours*lHour;
                if (lTime >= lLStart && lTime <= lLEnd)
                {
                    sRet.ts[k]=new Timestamp(lTime);
                    lTime=lStart; // the tables and the tides take the time shifted by iHours

                    // A sample outside the table's time span matches no interval, so it reuses the
                    // previous sample's values. Before any match those values are 0, and a zero
                    // distance makes computeTidalPSI divide by zero.
                    for (j=0; j < (_RA-1); j++)
                    {
                        if (lTime >= lMoonRAT[j] &&
                            lTime < lMoonRAT[j+1])
                        {
                            // compute right ascension for this time
                            dMoonRA=computeRA(lMoonRAT[j],lMoonRAT[j+1],lTime,
                                dMoonRAT[j],dMoonRAT[j+1]);

                            // compute the Latitude of this time
                            dMoonLAT=
                                computeLatitude(lMoonRAT[j],lMoonRAT[j+1],
                                    lTime,dMoonRALAT[j],dMoonRALAT[j+1]);

                            // compute the Distance of this time
                            dMoonDIST=
                                computeLatitude(lMoonRAT[j],lMoonRAT[j+1],
                                    lTime,dMoonRADIST[j],dMoonRADIST[j+1]);

                        }
                        if (lTime >= lSunRAT[j] &&
                            lTime < lSunRAT[j+1])
                        {
                            // compute right ascension for this time
                            dSunRA=computeRA(lSunRAT[j],lSunRAT[j+1],lTime,
                                dSunRAT[j],dSunRAT[j+1]);

                            // compute the Latitude of this time
                            dSunLAT=
                                computeLatitude(lSunRAT[j],lSunRAT[j+1],
                                    lTime,dSunRALAT[j],dSunRALAT[j+1]);

                            // compute the Distance of this time
                            dSunDIST=
                                computeLatitude(lSunRAT[j],lSunRAT[j+1],
                                    lTime,dSunRADIST[j],dSunRADIST[j+1]);
                        }
                    }
                    // save the data to the new structure
                    dPSI_M=computeTidalPSI(psiMathTides._MOON,
                        lLogStart,lTime,
                        dMoonRA,dMoonDIST,
                        dMlat,dMoonLAT,
                        dSlat,dAMSL,dLon);
                    dPSI_S=computeTidalPSI(psiMathTides._SUN,
                        lLogStart,lTime,
                        dSunRA,dSunDIST,
                        dMlat,dSunLAT,
                        dSlat,dAMSL,dLon);
                    // Note there is a reverse sign on dPSI_M and dPSI_S
                    sRet.data[k]=ssArg.data[i]+(dPSI_M+dPSI_S);

                    k++;
                }
            }
            // iRows counts only the samples inside the window.
            sRet.iRows=k;
        }
        return sRet;
    }

    /**
     * Remove the tidal forces from a seisStruct of
     * data and place them back into the seisStruct
     * @param ssArg <code>seisStruct</code>
     * @param dMlat <code>double</code>
     * @param dSlat <code>double</code>
     * @param dAMSL <code>double</code>
     * @param iHours <code>int</code> Time Zone Shift in hours
     * @param tsStart <code>Timestamp</code>
     * @param tsEnd <code>Timestamp</code>
     * @param dLevel <code>double</code>
     * @param dSea <code>double</code>
     * @param dLon <code>double</code> Longitude of Artesian Well
     * @return <code>seisStruct</code>
     * @see #computeTidalPSI
     * @see seisStruct
     */

    public static seisStruct psiArtificial(seisStruct ssArg,
            double dMlat, double dSlat, double dAMSL, int iHours,
            Timestamp tsStart, Timestamp tsEnd, double dLevel, double dSea,
            double dLon)
    {
        int i,j,k=0;
        long lHour=3600000L; // Milliseconds in one hour
        long lTime,lStart,lLogStart;
        long lLStart,lLEnd;
        double dPSI_M=0,dPSI_S=0;
        double dER=0,dES=0,d;
        double dMoonRA=0,dMoonLAT=0,dMoonDIST=0;
        double dSunRA=0,dSunLAT=0,dSunDIST=0;
        double[] dMoonRAT,dMoonRALAT,dMoonRADIST;
        double[] dSunRAT,dSunRALAT,dSunRADIST;
        long[] lMoonRAT,lSunRAT;
        SimpleDateFormat sdf=new
            SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
        java.util.Date d1;
        seisStruct sRet=null;

        // initialize variables
        dER=dLevel;
        dES=dSea;
        dMoonRAT=new double[_RA];
        dMoonRALAT=new double[_RA];
        dMoonRADIST=new double[_RA];
        lMoonRAT=new long[_RA];
        dSunRAT=new double[_RA];
        dSunRALAT=new double[_RA];
        dSunRADIST=new double[_RA];
        lSunRAT=new long[_RA];

        if (ssArg != null)
        {
            for (j=0; j < _RA; j++)
            {
                try
                {
                    d1=sdf.parse(RA[j][0]);
                    lMoonRAT[j]=d1.getTime();
                    d1=sdf.parse(RASun[j][0]);
                    lSunRAT[j]=d1.getTime();
                }
                catch(ParseException e) {e.printStackTrace();}

                dMoonRAT[j]=computeRATimeToDecimal(RA[j][1]);
                dMoonRALAT[j]=dMlat*cmnString.stringToDouble(RA[j][2])/90.;
                dMoonRADIST[j]=1000.*cmnString.stringToDouble(RA[j][3]);

                dSunRAT[j]=computeRATimeToDecimal(RASun[j][1]);
                dSunRALAT[j]=dMlat*cmnString.stringToDouble(RASun[j][2])/90.;
                dSunRADIST[j]=AUSun*cmnString.stringToDouble(RASun[j][3]);
            }

            // generate the return seisStruct here
            sRet=new seisStruct();
            sRet.network=new String(ssArg.network);
            sRet.station=new String(ssArg.station);
            sRet.location=new String(ssArg.location);
            sRet.channel=new String(ssArg.channel);
            sRet.sData=new String(ssArg.sData);
            sRet.sData2=new String(ssArg.sData2);
            sRet.sData3=new String(ssArg.sData3);

            sRet.tsStart=new Timestamp(tsStart.getTime());
            sRet.tsEnd=new Timestamp(tsEnd.getTime());
            sRet.ts=new Timestamp[ssArg.iRows];
            sRet.data=new double[ssArg.iRows];

            sRet.dMinimum=ssArg.dMinimum;
            sRet.dMaximum=ssArg.dMaximum;

            sRet.dMinimum=((int) (100.*sRet.dMinimum))/100.;
            sRet.dMaximum=((int) (100.*sRet.dMaximum))/100.;

            // set up the two dates
            lLStart=tsStart.getTime();
            lLEnd=tsEnd.getTime();
            lLogStart=(ssArg.iRows > 0) ? ssArg.ts[0].getTime() : 0L;

            // start the main processing loop
            k=0;
            for (i=0; i < ssArg.iRows; i++)
            {
                lTime=ssArg.ts[i].getTime();
                lStart=ssArg.ts[i].getTime()+iHours*lHour;

                if (lTime >= lLStart && lTime <= lLEnd)
                {
                    sRet.ts[k]=new Timestamp(lTime);

                    // The output is this baseline ramp minus the tides. ssArg.data is never read
                    // here, so the measured values are replaced rather than corrected.
                    d=dES-(dES-dER)*((lLEnd-lTime)/1000.)/
                        ((lLEnd-lLStart)/1000.);
                    lTime=lStart; // the tables and the tides take the time shifted by iHours

                    for (j=0; j < (_RA-1); j++)
                    {
                        if (lTime >= lMoonRAT[j] &&
                            lTime < lMoonRAT[j+1])
                        {
                            // compute right ascension for this time
                            dMoonRA=computeRA(lMoonRAT[j],lMoonRAT[j+1],lTime,
                                dMoonRAT[j],dMoonRAT[j+1]);

                            // compute the Latitude of this time
                            dMoonLAT=
                                computeLatitude(lMoonRAT[j],lMoonRAT[j+1],
                                    lTime,dMoonRALAT[j],dMoonRALAT[j+1]);

                            // compute the Distance of this time
                            dMoonDIST=
                                computeLatitude(lMoonRAT[j],lMoonRAT[j+1],
                                    lTime,dMoonRADIST[j],dMoonRADIST[j+1]);

                        }
                        if (lTime >= lSunRAT[j] &&
                            lTime < lSunRAT[j+1])
                        {
                            // compute right ascension for this time
                            dSunRA=computeRA(lSunRAT[j],lSunRAT[j+1],lTime,
                                dSunRAT[j],dSunRAT[j+1]);

                            // compute the Latitude of this time
                            dSunLAT=
                                computeLatitude(lSunRAT[j],lSunRAT[j+1],
                                    lTime,dSunRALAT[j],dSunRALAT[j+1]);

                            // compute the Distance of this time
                            dSunDIST=
                                computeLatitude(lSunRAT[j],lSunRAT[j+1],
                                    lTime,dSunRADIST[j],dSunRADIST[j+1]);
                        }
                    }
                    // save the data to the new structure
                    dPSI_M=computeTidalPSI(psiMathTides._MOON,
                        lLogStart,lTime,
                        dMoonRA,dMoonDIST,
                        dMlat,dMoonLAT,
                        dSlat,dAMSL,dLon);
                    dPSI_S=computeTidalPSI(psiMathTides._SUN,
                        lLogStart,lTime,
                        dSunRA,dSunDIST,
                        dMlat,dSunLAT,
                        dSlat,dAMSL,dLon);
                    sRet.data[k]=d-(dPSI_M+dPSI_S);

                    k++;
                }
            }
            sRet.iRows=k;
        }
        return sRet;
    }

    /**
     * compute the tidal corrections
     * @param iMode         <code>int</code>
     * @param lStartTime    <code>long</code>
     * @param lTime         <code>long</code>
     * @param dRightAsc     <code>double</code>
     * @param dDistance     <code>double</code>
     * @param dWellLat      <code>double</code>
     * @param dLatitude     <code>double</code>
     * @param dAMSL         <code>double</code>
     * @param dStorage      <code>double</code>
     * @param dLon          <code>double</code>
     * @return <code>double</code>
     */

    public static double computeTidalPSI(int iMode,
            long lStartTime, long lTime,
            double dRightAsc,
            double dDistance,
            double dWellLat,
            double dLatitude,
            double dAMSL,
            double dStorage,
            double dLon)
    {
        double dPSI=0,dSeconds=0,dP0=0;
        double d0=0,d1=0,d2=0,d3=0,d4=0,dOther=0;
        double Pi=Math.PI;
        double HZ=HZ_Earth;
        double dWLat,dLat,dRA,dT,dLo;

        // set up our variables
        dSeconds=(lTime-lStartTime)/1000.;
        dP0=dStorage/(PA_psi*GPA);

        // change all values to radians
        dWLat=dWellLat*Pi/180.;
        dLat=dLatitude*Pi/180.;
        // This converts hours to radians with 12 h = Pi, so 6 h gives Pi/2.
        dRA=Pi*(dRightAsc/12.);
        dLo=Pi*dLon/180.;

        // This default is kept only when iMode is neither _SUN nor _MOON.
        dT=2.6282;
        switch (iMode)
        {
            case psiMathTides._SUN:
                // This is 0.75*G*M*a^2/D^3, with the mass chosen by iMode and D the interpolated
                // distance.
                dT=0.75*(MSun*Go/dDistance)*
                    (a/dDistance)*
                    (a/dDistance);
                break;
            case psiMathTides._MOON:
                dT=0.75*(M*Go/dDistance)*
                    (a/dDistance)*
                    (a/dDistance);
                break;
        }
        // shift the right ascension by a fixed offset and the longitude of the Artesian Well
        dRA=dRA+1.7005332387135612-dLo;
        if (dRA > 2*Pi) {dRA=dRA-2*Pi;}
        else if (dRA < -2*Pi) dRA=dRA+2*Pi;

        // d0 has no time dependence. d1 cycles at HZ and d4 at twice HZ, both phased by dRA.
        d0=dT*(3*Math.cos(2*dWLat)-1)*(3*Math.cos(2*dLat)-1)/12;
        d1=dT*Math.sin(dWLat)*Math.sin(dLat)*
            Math.cos(2*Pi*HZ*dSeconds-dRA);
        d2=2*Pi*2*HZ;
        d3=(Math.cos(dWLat)*Math.cos(dLat));
        d4=dT*d3*d3*Math.cos(d2*dSeconds-2*dRA);
        dOther=0.49;
        // A zero dAMSL or dStorage makes the denominator zero, so the result is infinite or NaN.
        dPSI=((dOther)*(d0+d1+d4))/(a*g*dAMSL*dP0);

        return dPSI;
    }

    /**
     * Given a right ascension time in Hours:Minutes:Seconds,
     *   computes a decimal equivalent
     * @param sArg <code>String</code>
     * @return <code>double</code>
     */

    public static double computeRATimeToDecimal(String sArg)
    {
        int i;
        double dRet=0;
        String[] s;
        String sDelimiter=new String("[:]+");
        String[] sTokens={"","",""};

        if (sArg.length() > 0)
        {
            // "[:]+" treats repeated colons as one separator. Anything other than exactly three
            // fields returns 0, and so does an empty string.
            s=sArg.split(sDelimiter);
            if (s.length == 3)
            {
                for (i=0; i < 3; i++)
                {
                    sTokens[i]=new String(s[i]);
                    switch (i)
                    {
                        // This converts H:M:S to decimal hours, so "12:30:36" gives 12 + 0.5 +
                        // 0.01 = 12.51.
                        case 0:dRet=cmnString.stringToDouble(sTokens[i]);
                            break;
                        case 1:dRet=dRet+cmnString.stringToDouble(sTokens[i])/60.;
                            break;
                        case 2:dRet=dRet+cmnString.stringToDouble(sTokens[i])/3600.;
                            break;
                    }
                }
            }
        }
        return dRet;
    }

    /**
     * compute the angle for any time
     * @param sTime <code>String</code>
     * @return <code>double</code>
     */

    public static double getTimeAsAngle(String sTime)
    {
        double dRet=0,d;
        String[] s;
        String sToken1=new String("[ ]+");
        String sTime2="";

        if (sTime.length() > 0)
        {
            // This expects "date time" separated by spaces, as Timestamp.toString produces. Any
            // other shape returns 0.
            s=sTime.split(sToken1);
            if (s.length == 2)
                sTime2=new String(s[1]);
            if (sTime2.length() > 0)
            {
                d=computeRATimeToDecimal(sTime2);
                System.out.println("TIME="+d);
                // Each hour is 15 degrees, so 06:00:00 gives 90.
                dRet=180.*computeRATimeToDecimal(sTime2)/12.;
            }
        }
        return dRet;
    }

    /**
     * get the time for any date
     * @param sTime <code>String</code>
     * @return <code>long</code>
     */

    public static long getUT0(String sTime)
    {
        long lRet=0L;
        SimpleDateFormat sdf=
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.s");
        String[] s;
        String sToken1=new String("[ ]+");
        java.util.Date d1;
        String[] sTokens=new String[2];

        if (sTime.length() > 0)
        {
            // Only the date part is kept. The result is the millisecond time of midnight in the
            // default time zone, or 0 if the input is malformed or fails to parse.
            s=sTime.split(sToken1);
            if (s.length == 2)
            {
                sTokens[0]=new String(s[0]);
                sTokens[1]=new String(sTokens[0]+" 00:00:00.0");

                try {d1=sdf.parse(sTokens[1]); lRet=d1.getTime();}
                catch(ParseException e) {e.printStackTrace();}
            }
        }
        return lRet;
    }

    /**
     * compute the time from midnight
     * @param sRADate <code>String</code>
     * @param lTime <code>long</code>
     * @return <code>double</code>
     */

    public static double computeTimeToDecimal(String sRADate, long lTime)
    {
        double dRet=0;
        String[] s;
        String sToken1=new String("[ ]+");
        Timestamp tsT;
        String[] sTokens={"",""};
        String sDate0="";
        long lTime0=0L;
        SimpleDateFormat sdf=
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        if (sRADate.length() > 0)
        {
            s=sRADate.split(sToken1);
            if (s.length == 2)
            {
                sTokens[0]=new String(s[0]);
                sDate0=new String(sTokens[0]+" 00:00:00");
                try
                {
                    tsT=new Timestamp(sdf.parse(sDate0).getTime());
                    lTime0=tsT.getTime();
                }
                catch(ParseException e) {e.printStackTrace();}
                // The result is in milliseconds, not hours. A time of 06:00 on the same day gives
                // 21600000. If parsing fails, lTime0 stays 0 and lTime is returned unchanged.
                dRet=lTime-lTime0;
            }
        }
        return dRet;
    }

    /**
     * Interpolate the right ascenscion
     * @param lMS <code>long</code>
     * @param lME <code>long</code>
     * @param lTime <code>long</code>
     * @param dRM <code>double</code>
     * @param dRE <code>double</code>
     * @return <code>double</code>
     */

    public static double computeRA(long lMS,long lME,long lTime,
                                   double dRM,double dRE)
    {
        double dRet=0;
        double t0,t1,tS;

        t0=lME-lMS;     // period from moon to moon
        t1=lTime-lMS;   // period from moon to now
        tS=dRE;
        if (dRE < dRM) tS=tS+24.;
        // This interpolates linearly in hours across midnight. With dRM=23 and dRE=1 at the
        // halfway point, tS=25 gives 24, which wraps to 0. Equal table times divide by zero.
        dRet=dRM+(tS-dRM)*(t1)/(t0);
        if (dRet >= 24.) dRet=dRet-24.;
        return dRet;
    }

    /**
     * Interpolate the latitude
     * @param lMS <code>long</code>
     * @param lME <code>long</code>
     * @param lTime <code>long</code>
     * @param dLatM <code>double</code>
     * @param dLatE <code>double</code>
     * @return <code>double</code>
     */

    public static double computeLatitude(long lMS,long lME,long lTime,
                                         double dLatM,double dLatE)
    {
        double dRet=0;
        double t0,t1;

        t0=lME-lMS;     // period from moon to moon
        t1=lTime-lMS;   // period from moon to now
        // This is plain linear interpolation with no wrap, and it extrapolates when lTime lies
        // outside lMS..lME. Both callers also use it for distances.
        dRet=dLatM+(dLatE-dLatM)*(t1)/(t0);
        return dRet;
    }

    /**
     * Compute the Free Air Correction
     * @param dLatS <code>double</code>
     * @param dLon <code>double</code>
     * @param dAMSL <code>double</code>
     * @param dStorage <code>double</code>
     * @return <code>double</code>
     */

    public static double[] computePSI(double dLatS, double dLon,
                                      double dAMSL, double dStorage)
    {
        int i;
        double[] dPSI={0,0,0};
        double d0,d1,d2,d3;
        double dR,dP0;
        double Pi=Math.PI;

        // set up variables
        dR=dAMSL;
        dP0=dStorage/(PA_psi*GPA);

        // change all values to radians
        dLatS=dLatS*Pi/180.;
        dLon=dLon*Pi/180.;

        d3=2.6282;
        // These are the three terms of computeTidalPSI with dLon in the body-latitude slot and no
        // time-dependent cosines.
        d0=d3*(3*Math.cos(2*dLatS)-1)*(3*Math.cos(2*dLon)-1)/12;
        d1=d3*Math.sin(dLatS)*Math.sin(dLon);
        d2=(Math.cos(dLatS)*Math.cos(dLon));
        d3=d3*d2*d2;
        dPSI[0]=d0;
        dPSI[1]=d1;
        dPSI[2]=d3;
        d2=.49/(a*g*dR*dP0);
        for (i=0; i < 3; i++)
        {
            // Each term is scaled by 0.49/(a*g*dAMSL*dP0) and truncated toward zero to 4 decimals.
            dPSI[i]=((int) (dPSI[i]*d2*10000))/10000.;
        }
        return dPSI;
    }

    /**
     * Computes the CW value
     * @param f <code>double</code>
     * @return <code>double</code>
     */

    public static double getCw(double f)
    {
        int i;
        double dRet=0,d0=0,d1=0,d2=0,d3=0,d4=0;
        boolean flag;

        flag=false;
        for (i=0; i < CWrows; i++)
        {
            if (f < CW[i][0] && !flag)
            {
                // f must not be below CW[0][0], because a match at i=0 would read CW[-1] and
                // throw. If f is at or above the last row, the result is 0.
                d0=CW[i-1][0];
                d1=CW[i][0];
                d2=CW[i-1][1];
                d3=CW[i][1];
                // This interpolates column 1 linearly between the bracketing rows, then truncates
                // it toward zero to 4 decimals.
                dRet=d3-(d3-d2)*(d1-f)/(d1-d0);
                flag=true;
            }
        }
        d4=((int) (10000.*dRet))/10000.;
        return d4;
    }

    /**
     * returns Degrees in Celcius from Degrees in Fahrenheit
     * @param f <code>double</code> Temperature in Fahrenheit
     * @return <code>double</code>
     */

    public static double degFtodegC(double f)
    {
        double dRet=0;

        // The result is truncated toward zero to 2 decimals, so 100 F gives 37.77.
        dRet=((int) (5.*(f-32)/9.*100.))/100.;
        return dRet;
    }

    /**
     * returns Degrees in Fahrenheit from Degrees in Celcius
     * @param f <code>double</code> Temperature in Celcius
     * @return <code>double</code>
     */

    public static double degCtodegF(double f)
    {
        double dRet=0;

        // The result is truncated toward zero to 2 decimals, so 100 C gives 212.
        dRet=((int) (100.*(32.+9.*f/5.)))/100.;
        return dRet;
    }

}
