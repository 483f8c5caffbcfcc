/*
 * Draws one filled circle, black by default, centred in the view, whose diameter equals the stored
 * radius because onDraw halves it before drawing. setColor, setAlpha and setCircleRadius change
 * the paint or size and redraw at once, while setRadius only stores the value until the next draw.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.notes.sketch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public final class CircleView extends View {
   private Paint paint = new Paint();
   private float radius = 8.0F;

   public CircleView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.paint.setColor(-16777216);
      this.paint.setStyle(Paint.Style.FILL);
   }

   @Override
   protected void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      float centerX = (float)canvas.getWidth() / (float)2;
      float centerY = (float)canvas.getHeight() / (float)2;
      // With the default radius of 8 the drawn radius is 4, so the circle spans 8 pixels.
      canvas.drawCircle(centerX, centerY, this.radius / (float)2, this.paint);
   }

   public final float getRadius() {
      return this.radius;
   }

   // Alpha is given as a percentage (0-100) and mapped to 0-255
   public final void setAlpha(int alpha) {
      // Example: 50 gives 50 * 255 / 100 = 127 after integer division, and 100 gives the full 255.
      this.paint.setAlpha(alpha * 255 / 100);
      this.invalidate();
   }

   public final void setCircleRadius(float radius) {
      this.radius = radius;
      this.invalidate();
   }

   public final void setColor(int color) {
      this.paint.setColor(color);
      this.invalidate();
   }

   public final void setRadius(float radius) {
      this.radius = radius;
   }
}
