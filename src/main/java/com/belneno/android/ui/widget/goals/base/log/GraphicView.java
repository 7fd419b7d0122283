/*
 * Draws a line chart of data points as an Android view: a centred title and subtitle, six labelled
 * horizontal value lines, week labels, an optional goal line, a curve with a gradient fill beneath
 * it, and a dot that travels along the curve while animation is on. setPoints fills runs of zero Y
 * values by linear interpolation and clears cached geometry. onDraw then draws the title, which
 * sets topMargin, and only after that runs calculations(), which turns source values into screen
 * coordinates, paths, week labels and lines once per reset. Touch events set movX and isMoving,
 * and each frame turns movX into a marker position on the curve and a value readout.
 */
package com.belneno.android.ui.widget.goals.base.log;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader.TileMode;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.belneno.android.R;
import com.belneno.android.util.ColorUtils;
import com.belneno.android.util.ListUtil;
import com.belneno.android.util.ViewUtil;
import com.belneno.android.util.typeface.TypefaceManager;

import java.util.ArrayList;
import java.util.List;

public class GraphicView extends View {

    public static final String TAG = "GraphicView";

    /**
     * Pixels per dp, read once in init and used to scale every size and stroke width.
     */
    private float density;

    /**
     * Set by drawTitle on each frame to 1.5 times the subtitle baseline; countRanges and
     * countLines read it, so the title has to be drawn before calculations().
     */
    private float topMargin;
    /**
     * graphWidth and graphHeight are the plot area in pixels, and height and width hold the view
     * size, all captured in countRanges.
     */
    private float graphWidth;
    private float graphHeight;
    private float height;
    private float width;

    private boolean drawAnimation;
    //region Paints and Typefaces
    private Typeface museoTypeface = TypefaceManager.MUSEO.getTypeface();
    private Typeface proximaTypeface = TypefaceManager.PROXIMA_REGULAR.getTypeface();
    private int whiteTransparent = ColorUtils.getColor(R.color.white_transparent);
    private int whiteTransparentPlus = ColorUtils.getColor(R.color.white_20);
    private int blueTransparent = ColorUtils.getColor(R.color.belneno_dark_sky_blue_plus);

    private Paint paintGradient = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG); //градиент
    private Paint paintLine = new Paint(Paint.ANTI_ALIAS_FLAG); //линии
    private Paint paintText = new Paint(Paint.ANTI_ALIAS_FLAG); //заголовки
    private Paint paintCircle = new Paint(Paint.ANTI_ALIAS_FLAG); //точки
    private Paint paintValueLine = new Paint(Paint.ANTI_ALIAS_FLAG); //линия движения
    private Paint paintValueText = new Paint(Paint.ANTI_ALIAS_FLAG); //текст поверх линии движения
    private Paint paintValueBG = new Paint(Paint.ANTI_ALIAS_FLAG); //фон текста поверх линии движения

    /**
     * Stroke and fill paints that carry a black shadow layer, set up in init, used for the curve's
     * shadow and the marker's shadow ring.
     */
    protected Paint paintLineShadow = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint paintCircleShadow = new Paint(Paint.ANTI_ALIAS_FLAG);

    //region UI elements
    private List<Point> points = new ArrayList<>();
    private List<Line> lines = new ArrayList<>();
    private List<Week> weeks = new ArrayList<>();
    private final int MAX_LINES_COUNT = 5; //количество горизонтальных линий на графике
    private final int MAX_WEEKS_COUNT = 4; //количество недель на графике
    private final int MAX_DAYS_COUNT = 28; //количество дней на графике

    /**
     * isMoving is true from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; movX and movY are raw
     * touch coordinates, and valueX and valueY are the marker position derived from them.
     */
    private boolean isMoving;
    private float movX, movY;
    private float valueX, valueY;

    private Path graphicPath = new Path();
    private Path gradientPath = new Path();

    private float titleSize               = 20f;
    private float valueSize               = 10f;
    private float titleTopPadding         = 20f;
    private float subTitleSize            = 16f;
    private float labelSize               = 12f;
    private float weeksBottomPadding      = 40f; //сколько снизу отступ для меток недель
    /**
     * deltaHPoints is pixels per source Y unit before scaling, and deltaWPoints is pixels per
     * source X unit; a deltaHPoints of zero is the signal for countRanges to recompute everything.
     */
    private float deltaHPoints, deltaWPoints;
    private float deltaHLines;
    /**
     * Goal value in source units; it is also folded into the Y range so the goal line always falls
     * inside the plot.
     */
    private float goalPositionY;

    private boolean isDataCalculated;

    private String title        = "";
    private String subTitle     = "";
    /**
     * Computed from the unscaled labelSize (12 * 2.5 = 30) and turned into pixels in init, e.g. 60
     * px at density 2.
     */
    private float rightTextPadding = labelSize * 2.5f ;

    /**
     * Padding in source Y units added above the largest value and, when yMin is above 2, taken off
     * the smallest.
     */
    private final float ADDITIONAL_DISTANCE = 2F; //дополнительное расстояние от края
    //endregion

    //region Binding values
    private float xMin = Float.MAX_VALUE;
    private float xMax = 0;
    private float yMin = Float.MAX_VALUE;
    private float yMax = 0;
    //endregion

    private PathMeasure pm;
    private float lineLength;
    private long beginTime = 0;
    /**
     * DURATION is how long the dot takes to cross a path as long as the view is wide; duration is
     * the real loop time, set by countAnimationDuration.
     */
    private final long DURATION = 30000;
    private long duration = DURATION;
    /**
     * yMax / (yMax - yMin); multiplied with deltaHPoints it gives graphHeight / (yMax - yMin), so
     * the value span fills the plot height.
     */
    private float scale;

    /**
     * -1 means no goal line is drawn; reset and setPoints set it, and countRanges fills it on the
     * next draw.
     */
    private float goalLineY = -1;

    /**
     * How many points from the start of the list are drawn; setPoints caps it at the list size,
     * and zero or less skips the path and the last-point circle.
     */
    private int maxPointPosition = -1;

    private final int MIN_POINTS_FOR_ANIMATION = 4;

    public GraphicView(Context context) {
        this(context, null);
    }

    public GraphicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GraphicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Used only from API 21 onward, where View has the four-argument constructor; like the
     * three-argument one it ends in init().
     */
    @TargetApi (Build.VERSION_CODES.LOLLIPOP)
    public GraphicView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Sizes are multiplied by density here exactly once, so init must run only from the
     * constructors; titleTopPadding is left in dp and scaled at its use in drawTitle.
     */
    private void init() {
        density = ViewUtil.density(getContext());
        paintGradient.setColor(Color.WHITE);
        paintText.setColor(Color.WHITE);
        paintValueText.setColor(Color.BLACK);
        paintLine.setColor(Color.WHITE);
        paintValueLine.setColor(Color.WHITE);
        paintValueBG.setColor(Color.WHITE);

        paintGradient.setStrokeWidth(density * 3);
        paintText.setStrokeWidth(density * 3);
        paintValueText.setStrokeWidth(density * 1.5f);
        paintLine.setStrokeWidth(density * 3);
        paintValueLine.setStrokeWidth(density * 1.5f);

        paintLine.setStyle(Style.STROKE);
        paintValueLine.setStyle(Style.STROKE);

        paintLineShadow.setStyle(Style.STROKE);
        paintLineShadow.setShadowLayer(density * 4, 0, density * 2, Color.BLACK);

        paintCircleShadow.setStyle(Style.FILL);
        paintCircleShadow.setShadowLayer(density * 4, 0, density * 4, Color.BLACK);

        paintText.setTextAlign(Paint.Align.LEFT);
        paintValueText.setTextAlign(Paint.Align.LEFT);

        rightTextPadding *= density;
        titleSize *= density;
        subTitleSize *= density;
        valueSize *= density;
        weeksBottomPadding *= density;
        labelSize *= density;
    }

    /**
     * Neither string may be null, because drawTitle measures their length on every frame.
     */
    public void setText(String title, String subTitle) {
        this.title = title;
        this.subTitle = subTitle;
        invalidate();
    }

    /**
     * Order matters: gaps are filled before reset so the new values are used, and maxPointPosition
     * is clamped after the list is settled, e.g. 12 with 10 points becomes 10. A null or empty
     * list becomes a new empty list.
     */
    public void setPoints(List<Point> points, int maxPointPosition, float goalPositionY) {
        goalLineY = -1;
        this.goalPositionY = goalPositionY;
        this.points = ListUtil.isEmpty(points) ? new ArrayList<Point>() : points;
        checkForEmptyPoints(this.points);
        reset();
        this.maxPointPosition = maxPointPosition > this.points.size() ? this.points.size() : maxPointPosition;
        invalidate();
    }

    /**
     * Turning this on starts a redraw loop, because drawAnimation(Canvas) invalidates after each
     * frame while the flag stays true.
     */
    public void drawAnimation(boolean should) {
        drawAnimation = should;
        invalidate();
    }

    /**
     * Zeroing deltaHPoints and clearing isDataCalculated, weeks and lines makes the next draw
     * recompute ranges, points, week labels and value lines. countLines() builds the lines list
     * only while it is empty.
     */
    public void reset() {
        // countPath rebuilds the paths only when one of them is empty, so both must be cleared
        // here.
        gradientPath.reset();
        graphicPath.reset();
        goalLineY = -1;
        deltaHPoints = 0;
        weeks = new ArrayList<>();
        lines = new ArrayList<>();
        isDataCalculated = false;
    }

    /**
     * The order is also the layer order: grid and labels first, then the curve, markers and
     * readout, and last the travelling dot, whose invalidate() asks for the next frame.
     */
    @Override
    public void onDraw(Canvas canvas) {
        drawTitle(canvas);
        calculations();
        drawHorizontalLines(canvas);
        drawWeekLabels(canvas);
        drawGoalLine(canvas);
        drawGraphic(canvas);
        drawLastCircle(canvas);
        drawValueLine(canvas);
        moveTransparentCircle(canvas);
        moveCircles(canvas);
        drawValueTitle(canvas);
        drawAnimation(canvas);
    }

    /**
     * Centres each string with its measured bounds; the subtitle baseline sits one scaled
     * titleTopPadding plus its own height below the title baseline. For example, at density 2 a 30
     * px high title with no descent has its baseline at 40 + 30 = 70.
     */
    private void drawTitle(Canvas canvas) {
        Rect r = new Rect();
        canvas.getClipBounds(r);
        int cHeight = r.height();
        int cWidth = r.width();

        paintText.setColor(Color.WHITE);
        paintText.setTextSize(titleSize);
        paintText.setTypeface(museoTypeface);
        paintText.getTextBounds(title, 0, title.length(), r);
        float x = cWidth / 2f - r.width() / 2f - r.left;
        float y = titleTopPadding * density + r.height() - r.bottom;
        canvas.drawText(title, x, y, paintText);


        paintText.setTextSize(subTitleSize);
        paintText.setTypeface(proximaTypeface);
        paintText.getTextBounds(subTitle, 0, subTitle.length(), r);
        x = cWidth / 2f - r.width() / 2f - r.left;
        // y still holds the title baseline here, so the subtitle is stacked below the title.
        y = titleTopPadding * density + y + r.height() - r.bottom;
        canvas.drawText(subTitle, x, y, paintText);

        topMargin = y * 1.5f;
    }

    /**
     * Colours come from countWeeks, so weeks past the last drawn point look dimmed.
     */
    private void drawWeekLabels(Canvas canvas) {
        paintText.setTextSize(labelSize);
        for (Week week : weeks) {
            paintText.setColor(week.color);
            canvas.drawText(week.label, week.x, week.y, paintText);
        }
    }


    /**
     * The fill goes first, then the shadow, then the line on top; stroke width and colour are set
     * again because drawHorizontalLines and drawGoalLine changed the shared paintLine earlier in
     * the same frame.
     */
    private void drawGraphic(Canvas canvas) {
        canvas.drawPath(gradientPath, paintGradient);
        canvas.drawPath(graphicPath, paintLineShadow);

        paintLine.setStrokeWidth(3 * density);
        paintLine.setColor(Color.WHITE);
        canvas.drawPath(graphicPath, paintLine);
    }


    /**
     * Spans from the first line, the top one at topMargin, down to the last line at the bottom of
     * the plot.
     */
    private void drawValueLine(Canvas canvas) {
        if (isMoving && lines != null && lines.size() > 0) {
            Line firstLine = ListUtil.getFirst(lines);
            Line lastLine = ListUtil.getLast(lines);
            canvas.drawLine(valueX, firstLine.startY, valueX, lastLine.startY, paintValueLine);
        }
    }

    /**
     * Index maxPointPosition - 1 is the last point included in the curve.
     */
    private void drawLastCircle(Canvas canvas) {
        if (maxPointPosition <= 0) {
            return;
        }
        Point point = points.get(maxPointPosition - 1);
        float radius = density * 5;
        paintCircle.setColor(Color.WHITE);
        canvas.drawCircle(point.x, point.y, radius, paintCircle);
    }

    /**
     * Uses the 1 dp stroke width that drawHorizontalLines set on paintLine just before, and stops
     * short of the right label column.
     */
    private void drawGoalLine(Canvas canvas) {
        if (goalLineY != -1) {
            paintLine.setColor(whiteTransparent);
            canvas.drawLine( 0, goalLineY, getWidth() - rightTextPadding , goalLineY, paintLine);
        }
    }


    /**
     * Each label is drawn just right of its line's end, offset by a third of subTitleSize on both
     * axes.
     */
    private void drawHorizontalLines(Canvas canvas) {
        paintLine.setStrokeWidth(1 * density);
        paintLine.setColor(whiteTransparentPlus);
        paintText.setColor(whiteTransparent);
        paintText.setTextSize(labelSize);
        for (int i = 0; i < lines.size(); i++) {
            Line line = lines.get(i);
            canvas.drawLine(line.startX, line.startY, line.stopX, line.stopY, paintLine);
            canvas.drawText(line.label, line.stopX + subTitleSize / 3, line.stopY + subTitleSize / 3, paintText);
        }
    }


    /**
     * Position along the path grows linearly with elapsed time, e.g. 1500 ms into a 6000 ms loop
     * puts the dot at 25% of lineLength, and once duration has passed the clock restarts from
     * zero.
     */
    private void drawAnimation(Canvas canvas) {
        if (drawAnimation && pm != null) {
            long currentTime = System.currentTimeMillis();
            float currentDistance;
            if (beginTime == 0) { //начинаем отчёт с начала
                beginTime = currentTime;
                currentDistance = 0;
            } else if (beginTime > 0 && (currentTime - beginTime) < duration) { //анимация в процессе
                float percent = (float) (currentTime - beginTime) / (float) duration;
                currentDistance = percent * lineLength;
            } else { //анимация закончилась, начинаем заново
                beginTime = currentTime;
                currentDistance = 0;
            }
            float[] pos = new float[2];
            pm.getPosTan(currentDistance, pos, null);
            paintCircle.setColor(Color.WHITE);
            float radius = density * 5;

            canvas.drawCircle(pos[0], pos[1], radius, paintCircle);
            invalidate();
        }
    }


    /**
     * Coordinates are stored for every action; on ACTION_DOWN the parent is asked not to
     * intercept, so a scrolling container does not take the drag. Returning true keeps the view
     * receiving the rest of the gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        movX = event.getX();
        movY = event.getY();

        int action = event.getActionMasked();
        ViewParent viewParent = getParent();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                viewParent.requestDisallowInterceptTouchEvent(true);
                isMoving = true;
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                isMoving = false;
                viewParent.requestDisallowInterceptTouchEvent(false);
                invalidate();
                break;
            // Unlike ACTION_UP, no redraw is asked for here, so the readout stays until the next
            // draw.
            case MotionEvent.ACTION_CANCEL:
                viewParent.requestDisallowInterceptTouchEvent(false);
                isMoving = false;
        }

        Log.d(TAG, "action: " + action);
        return true;
    }

    /**
     * Drawn on every frame, not only while touching; outside a touch valueX and valueY keep the
     * last point set by countPath or the last touch position.
     */
    private void moveCircles(Canvas canvas) {
        paintCircleShadow.setShader(new RadialGradient(valueX, valueY, 12 * density, Color.BLACK, Color.TRANSPARENT, TileMode.CLAMP));
        canvas.drawCircle(valueX, valueY, 12 * density, paintCircleShadow);
        paintCircle.setColor(Color.WHITE);
        canvas.drawCircle(valueX, valueY, 10 * density, paintCircle);
        paintCircle.setColor(blueTransparent);
        canvas.drawCircle(valueX, valueY, 3 * density, paintCircle);
    }

    /**
     * The Y value is read back from the marker's pixel position, e.g. graphHeight 400, topMargin
     * 100, valueY 300 gives tempY 200 and percent 0.5, so yMin 150 and yMax 250 give 200, cut to
     * an int before the unit string is added. The pill is centred on the top line.
     */
    private void drawValueTitle(Canvas canvas) {
        if (isMoving) {
            float height = 30 * density;
            float width = 60 * density;
            float radius = 18 * density;
            RectF rectF = new RectF(valueX - width / 2, ListUtil.getFirst(lines).startY - height / 2, valueX + width / 2, ListUtil.getFirst(lines).startY + height / 2);
            canvas.drawRoundRect(rectF, radius, radius, paintValueBG);

            float tempY = graphHeight - (valueY - topMargin);
            float percent = tempY / graphHeight;
            float label = percent * (yMax - yMin) + yMin;
            Rect rect = new Rect();
            rectF.round(rect);
            canvas.getClipBounds(rect);
            String text = ((int) label) + getResources().getString(R.string.units_lbs);
            paintValueText.setTextSize(valueSize);
            paintValueText.setTypeface(museoTypeface);
            paintValueText.getTextBounds(text, 0, text.length(), rect);
            float x = valueX - rect.width() / 2 - rect.left;
            float y = ListUtil.getFirst(lines).startY + rect.height() / 2 - rect.bottom;
            canvas.drawText(text, x, y, paintValueText);
        }
    }

    /**
     * A wider half-transparent halo behind the marker, only while a touch is active.
     */
    private void moveTransparentCircle(Canvas canvas) {
        if (isMoving) {
            paintCircle.setColor(whiteTransparentPlus);
            canvas.drawCircle(valueX, valueY, 15 * density, paintCircle);
        }
    }

    /**
     * calcTouchValues runs on every frame; the rest runs once per reset, in dependency order:
     * ranges feed point positions, points feed the path, the path length feeds the duration, and
     * point x feeds the week colours.
     */
    private void calculations() {
        calcTouchValues();
        if (!isDataCalculated) {
            countRanges();
            calculatePoints();
            countPath();
            countAnimationDuration();
            countWeeks();
            countLines();
            isDataCalculated = true;
        }
    }

    /**
     * Example: sourceY from 150 to 180 with goal 140 gives yMin 140 and yMax 180, padded to 138
     * and 182. With graphHeight 440 each unit then spans 440 / 44 = 10 px, so the goal line sits
     * 20 px plus weeksBottomPadding above the view bottom.
     */
    private void countRanges() {
        if (deltaHPoints == 0) {
            height = getHeight();
            width = getWidth();
            xMin = Float.MAX_VALUE;
            xMax = 0;
            yMin = Float.MAX_VALUE;
            yMax = 0;
            if (ListUtil.isNotEmpty(points)) {
                for (Point point : points) {
                    float sourceValue = point.sourceX;
                    if (Float.compare(sourceValue, xMin) < 0) {
                        xMin = sourceValue;
                    }
                    if (Float.compare(sourceValue, xMax) > 0) {
                        xMax = sourceValue;
                    }
                    sourceValue = point.sourceY;
                    if (Float.compare(sourceValue, yMin) < 0) {
                        yMin = sourceValue;
                    }
                    if (Float.compare(sourceValue, yMax) > 0) {
                        yMax = sourceValue;
                    }
                }
            }
            // Widening the range with the goal keeps the goal line inside the plot even when it
            // lies beyond every data value.
            if (Float.compare(goalPositionY, yMin) < 0) {
                yMin = goalPositionY;
            }
            if (Float.compare(goalPositionY, yMax) > 0) {
                yMax = goalPositionY;
            }

            yMax += ADDITIONAL_DISTANCE;
            if (yMin > ADDITIONAL_DISTANCE) {
                yMin -= ADDITIONAL_DISTANCE;
            }

            graphHeight = height - (topMargin + weeksBottomPadding);
            deltaHPoints = graphHeight / (yMax);
            graphWidth = width - rightTextPadding;
            // Points are placed by (sourceX - xMin) * deltaWPoints, so they fill graphWidth times
            // (xMax - xMin) / xMax.
            deltaWPoints = graphWidth / xMax;

            scale = yMax / (yMax - yMin);

            goalLineY = (goalPositionY - yMin) * deltaHPoints * scale + weeksBottomPadding;
            goalLineY = height - goalLineY;
        }
    }

    /**
     * setRanges must come before calculate, which reads the copied ranges and scale.
     */
    private void calculatePoints() {
        if (ListUtil.isNotEmpty(points)) {
            for (Point point : points) {
                point.setRanges(scale, xMin, xMax, yMin, yMax);
                point.calculate(height, deltaWPoints, deltaHPoints, weeksBottomPadding);
            }
        }
    }

    /**
     * Builds six lines, indices 0 through 5, from topMargin down to topMargin + graphHeight,
     * labelled from yMax to yMin and truncated, e.g. yMin 100 and yMax 200 give 200, 180, 160,
     * 140, 120, 100. These match the point mapping, which puts yMax at topMargin.
     */
    private void countLines() {
        if (ListUtil.isEmpty(lines)) {
            lines = new ArrayList<>();
            deltaHLines = graphHeight / MAX_LINES_COUNT;
            float delta = (yMax - yMin) / MAX_LINES_COUNT;
            for (int i = 0; i <= MAX_LINES_COUNT; i++) {
                float height = deltaHLines * i + topMargin;
                int value = (int) (yMax - i * delta);
                String label = String.valueOf(value);
                lines.add(new Line(0, height, graphWidth, height, label));
            }
        }
    }

    /**
     * Finds the first drawn point, from index 1, whose x is at or past the touch and takes the
     * line through it and the point before it, e.g. (100,300) and (200,200) with movX 150 give
     * valueY 250. Left of the first point this extends the first segment; right of the last drawn
     * point nothing matches and the marker stays put.
     */
    private void calcTouchValues() {
        if (isMoving) {
            Point firstPoint = null;
            Point secondPoint = null;
            if (points.size() >= 2) {
                for (int i = 1; i < maxPointPosition; i++) {
                    Point point = points.get(i);
                    if (point.x >= movX) {
                        firstPoint = points.get(i - 1);
                        secondPoint = points.get(i);
                        break;
                    }
                }
                if (firstPoint != null && secondPoint != null) {
                    valueX = movX;
                    float tg = (secondPoint.y - firstPoint.y) / (secondPoint.x - firstPoint.x);
                    valueY = firstPoint.y + (movX - firstPoint.x) * tg;
                }
            }
        }
    }

    /**
     * The first lineTo repeats the moveTo point, which adds no length. The fill path is closed
     * down to the view bottom, and its gradient fades from top to bottom over the full view
     * height.
     */
    private void countPath() {
        if (maxPointPosition > 0 && (gradientPath.isEmpty() || graphicPath.isEmpty())) {
            int h = getHeight();
            Point point;
            Point firstPoint = ListUtil.getFirst(points);
            float y = firstPoint.y;
            float x = firstPoint.x;
            gradientPath.moveTo(x, y);
            graphicPath.moveTo(x, y);
            point = null;
            for (int i = 0; i < maxPointPosition; i++) {
                point = points.get(i);
                gradientPath.lineTo(point.x, point.y);
                graphicPath.lineTo(point.x, point.y);
            }
            gradientPath.lineTo(point.x, h);
            gradientPath.lineTo(firstPoint.x, h);

            paintGradient.setShader(new LinearGradient(0, 0, 0, h, whiteTransparent, Color.TRANSPARENT, TileMode.CLAMP));

            pm = new PathMeasure(graphicPath, false);
            lineLength = pm.getLength();
            // Puts the resting marker on the last drawn point.
            valueX = point.x;
            valueY = point.y;
        }
    }

    /**
     * Keeps the dot at a steady screen speed of width / 30000 px per ms, e.g. width 1000 and
     * lineLength 1200 give 36000 ms.
     */
    private void countAnimationDuration() {
        float speed = getWidth() / (float) DURATION;
        duration = (long) (lineLength / speed);
    }



    /**
     * Needs maxPointPosition of at least 1 whenever points is not empty, because it reads the last
     * drawn point. It builds five labels, "wk 1" to "wk 5". For example, width 1000 with
     * rightTextPadding 60 gives weekSize 220, so labels start near 0, 220, 440, 660 and 880 plus a
     * quarter of subTitleSize.
     */
    public List<Week> countWeeks() {
        if (ListUtil.isEmpty(weeks) && ListUtil.isNotEmpty(points)) {
            float h = getHeight();
            float w = getWidth() - rightTextPadding * 2;
            float weekSize = w / MAX_WEEKS_COUNT;
            Point maxPoint = points.get(maxPointPosition - 1);
            float maxX = maxPoint.x;
            float y = h - subTitleSize ; // X, Y текстов недель
            for (int i = 0; i <= MAX_WEEKS_COUNT; i++) {
                float x = i * weekSize + subTitleSize / 4; //подгоняем коефициент под красоту
                // Labels that start within subTitleSize of the last drawn point, or past it, are
                // dimmed.
                int labelColor = (x >= maxX - subTitleSize) ? whiteTransparent : Color.WHITE ;
                String label = "wk " + (i + 1);
                Week week = new Week(x, y, label, labelColor);
                weeks.add(week);
            }
        }
        return weeks;
    }

    /**
     * One run of zero-valued points: startPosition is the nonzero point before the run (or 0),
     * endPosition the point after it (or the last index), and emptyPositions holds the zero
     * indices.
     */
    private class Interpolation {
        boolean isNotEmpty;
        int startPosition;
        int endPosition;
        List<Integer> emptyPositions;

        private Interpolation() {
            this.isNotEmpty = false;
            this.emptyPositions = new ArrayList<>();
        }
    }

    /**
     * For example, sourceY [150, 0, 0, 160] gives one run with start 0, end 3 and empty positions
     * 1 and 2, which are then filled with about 153.3 and 156.7. A leading run [0, 0, 170] takes
     * 170, a trailing run takes the value before it, and an all-zero list stays zero.
     */
    private void checkForEmptyPoints(List<Point> points) {
        //identify start position and length of gap
        if (ListUtil.isNotEmpty(points)) {
            List<Interpolation> interpolations = new ArrayList<>();
            Interpolation interpolation = new Interpolation();
            interpolation.startPosition = 0;
            interpolations.add(interpolation);
            int size = points.size();
            for (int i = 0; i < size; i++) {
                Point point = points.get(i);
                if (point.sourceY == 0) {
                    interpolation.emptyPositions.add(i);
                    interpolation.endPosition = (i == size - 1) ? i : i + 1;
                    interpolation.isNotEmpty = true;
                } else {
                    interpolation = new Interpolation();
                    interpolation.startPosition = i;
                    interpolations.add(interpolation);
                }
            }

            for (Interpolation interpol : interpolations) {
                if (interpol.isNotEmpty) {
                    Point firstPoint = points.get(interpol.startPosition);
                    Point lastPoint = points.get(interpol.endPosition);
                    float[] interpolatedPounds = interpolate(firstPoint.sourceY, lastPoint.sourceY, interpol.emptyPositions.size());
                    for (int i = 0; i < interpol.emptyPositions.size(); i++) { //chenge poits
                        float interpolatedPound = interpolatedPounds[i];
                        int emptyPos = interpol.emptyPositions.get(i);
                        Point point = points.get(emptyPos);
                        point.sourceY = interpolatedPound;
                    }
                }
            }
        }

    }


    //simple linear interpolation
    private float[] interpolate(float startValue, float endValue, int count) {
        //if start or end are empty pounds use other
        if (startValue == 0) {
            startValue = endValue;
        } else if (endValue == 0) {
            endValue = startValue;
        }
        float[] positions = new float[count];
        float delta = (startValue - endValue) / (count + 1);
        for (int i = 0; i < count; i++) {
            positions[i] = startValue - i * delta - delta;
        }
        return positions;
    }


    /**
     * Holds one value pair in source units and its screen position; each point keeps its own copy
     * of the ranges that calculate needs.
     */
    public static class Point {
        float x, y;
        float sourceX, sourceY;
        float scale;

        public Point(float sourceX, float sourceY) {
            this.sourceX = sourceX;
            this.sourceY = sourceY;
        }

        public void setRanges(float scale, float xMin, float xMax, float yMin, float yMax) {
            this.xMin   = xMin;
            this.xMax   = xMax;
            this.yMin   = yMin;
            this.yMax   = yMax;
            this.scale  = scale;
        }

        private float xMin = Float.MAX_VALUE;
        private float xMax = 0;
        private float yMin = Float.MAX_VALUE;
        private float yMax = 0;

        /**
         * Maps up from the view bottom and then flips, because canvas Y grows downward, e.g.
         * height 600, sourceY - yMin = 2, deltaHPoints * scale = 10 and padding 80 give y = 600 -
         * 100 = 500.
         */
        private void calculate(float height, float deltaWPoints, float deltaHPoints, float weeksBottomPadding) {
            x = ((sourceX - xMin) * deltaWPoints);
            y = (sourceY - yMin) * deltaHPoints * scale + weeksBottomPadding;
            y = height - y;
        }

        /**
         * Only the screen coordinates are printed, not the source values.
         */
        @Override
        public String toString() {
            return "Point{" +
                    "x=" + x +
                    ", y=" + y +
                    '}';
        }
    }

    /**
     * Endpoints of one horizontal grid line and its value label, built by countLines.
     */
    private class Line {
        float startX, startY;
        float stopX, stopY;
        String label;

        public Line(float startX, float startY, float stopX, float stopY, String label) {
            this.startX = startX;
            this.startY = startY;
            this.stopX = stopX;
            this.stopY = stopY;
            this.label = label;
        }
    }

    /**
     * Position, text and colour of one week label, built by countWeeks.
     */
    private class Week {
        float x, y;
        String label;
        int color;

        public Week(float x, float y, String label, int color) {
            this.x = x;
            this.y = y;
            this.label = label;
            this.color = color;
        }
    }

}
