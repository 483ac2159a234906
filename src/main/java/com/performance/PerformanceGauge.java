/*
 * Background thread that keeps sampling used heap (total minus free memory, in MB), tracking the
 * peak plus a running sum and sample count for the average. stopGauge ends the loop through the
 * flag, then prints the time elapsed since run began along with peak and average memory. It must
 * be called after start.
 */
package com.performance;

public class PerformanceGauge extends Thread{

    private static float MB = 1024F * 1024F;
    private volatile float max = 0;
    private volatile float sum = 0;
    private volatile float count = 0;
    private volatile boolean stopFlag = false;
    private volatile long startTime = 0L;
    private long endTime = 0L;

    @Override
    public void run() {
        Runtime runtime = Runtime.getRuntime();
        startTime  = System.currentTimeMillis();
        while(!stopFlag){
            ++count;
            float mem = (runtime.totalMemory() - runtime.freeMemory()) / MB;
            if(mem>max){
                max=mem;
            }
            sum+=mem;
            try {
                // Requests a pause of one nanosecond, so sampling runs almost without a break.
                Thread.sleep(0 , 1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
    }

    public void stopGauge(){
        stopFlag = true;
        // No samples means run has not looped yet, so there is no start time or average to report.
        if(count==0){
            System.out.println("Can't gague.");
            return;
        }
        checkStopTime();
        printExecutionTime();
        printMemory();

    }

    private void printMemory(){
        System.out.println(String.format("maxMemory : %.3fMB",max));
        System.out.println(String.format("avgMemory : %.3fMB",sum/count));
    }

    private void printExecutionTime(){
        long time = endTime-startTime;
        System.out.println(String.format("time : %sms",time));
    }

    private void checkStopTime(){
        endTime = System.currentTimeMillis();
    }
}
