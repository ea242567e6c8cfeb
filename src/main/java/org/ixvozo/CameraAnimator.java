/*
 * Queues camera moves in a 100-slot ring and plays them back one at a time: moveTo writes a
 * CameraMove at head, and advance, called repeatedly, works on the segment at tail. On its first
 * visit to a segment, advance precomputes evenly spaced position and zoom samples, starting from
 * where the camera is at that moment. On later calls it applies at most one sample per call, once
 * that sample's time has come. A finished segment is cleared and tail moves on only on the call
 * after its last sample is applied.
 */
package org.ixvozo;

final class CameraAnimator {

   /**
    * head is the next slot moveTo writes and tail is the segment being played; both wrap from
    * 99 back to 0 in a 100-slot ring.
    */
   int head;
   int tail;

   boolean running = false;

   com.dordedor.games.framework.gl.Camera2D camera;
   CameraMove[] segments;
   LevelScreen screen;

   public CameraAnimator(com.dordedor.games.framework.gl.Camera2D camera) {

      super();

      this.camera = camera;
      head = 0;
      tail = 0;
      segments = new CameraMove[100];
      // running is set true only here. advance clears it once the ring empties, and moveTo
      // never sets it again.
      running = true;
   }

   // Splits the current segment into 40 ms camera steps and applies them as their time comes.
   public void advance() {

      while (segments[tail] != null) {

         if (segments[tail].samples == null) {

            // One sample per 40 ms of duration, using integer division: 200 ms gives 5 samples,
            // 130 ms gives 3, and anything under 40 ms gives 0, which is then raised to 1.
            segments[tail].sampleCount = segments[tail].durationMillis / 40;

            if (segments[tail].sampleCount <= 0) {
               segments[tail].sampleCount = 1;
            }

            segments[tail].sampleIndex = 0;
            segments[tail].samples = new TouchSample[segments[tail].sampleCount];
            segments[tail].startMillis = System.currentTimeMillis();

            for (int k = 0; k < segments[tail].sampleCount; k++) {

               segments[tail].samples[k] = new TouchSample();

               // Linear steps from the camera's current state: x from 0 to a target of 100 over 5
               // samples gives 20, 40, 60, 80 and 100, so the last sample lands on the target;
               // each timestamp is 40 ms after the one before.
               segments[tail].samples[k].xPos = camera.position.x + ((segments[tail].targetX - camera.position.x) / segments[tail].sampleCount) * (k + 1);
               segments[tail].samples[k].yPos = camera.position.y + ((segments[tail].targetY - camera.position.y) / segments[tail].sampleCount) * (k + 1);
               segments[tail].samples[k].zoom = camera.zoom + ((segments[tail].targetZoom - camera.zoom) / segments[tail].sampleCount) * (k + 1);
               segments[tail].samples[k].timeMillis = segments[tail].startMillis + (40 * (k + 1));
            }

         } else {

            long currentTime = System.currentTimeMillis();

            if (segments[tail].sampleIndex == segments[tail].sampleCount) {

               segments[tail].samples = null;
               segments[tail] = null;
               try {
                  if (segments[tail] == null) {
                     tail++;
                     if (tail == 100) {
                        tail = 0;
                     }

                     if (segments[tail] == null) {
                        running = false;
                     }
                  }

               } catch (Exception e) {
               }

            } else {

               if (currentTime >= segments[tail].samples[segments[tail].sampleIndex].timeMillis) {

                  camera.position.x = segments[tail].samples[segments[tail].sampleIndex].xPos;
                  camera.position.y = segments[tail].samples[segments[tail].sampleIndex].yPos;
                  camera.zoom = segments[tail].samples[segments[tail].sampleIndex].zoom;

                  segments[tail].sampleIndex++;

               }
            }

            break;

         }

      }

   }

   public void moveTo(float xPos, float yPos, float zoom, int duration, int delay) {

      // Writes over whatever the slot holds, so if 100 moves are still queued, the next one
      // replaces the segment already in that slot.
      segments[head] = new CameraMove(xPos, yPos, zoom, duration, delay);
      head++;
      if (head == 100) {
         head = 0;
      }
   }
}
