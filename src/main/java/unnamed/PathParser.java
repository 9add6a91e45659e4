/*
 * Turns an SVG path string into an android Path in a single left-to-right pass. parse makes a
 * parser, and run reads command letters and hands each parameter group to execute. execute pulls
 * its values with number and flag, then draws through lineTo, cubicTo, quadTo or arcTo. Those
 * calls share the cursor, the current point, the subpath start and the last control point. scale
 * is separate and works on finished paths.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds Paths from SVG path data: M L H V C S Q T A Z, absolute (upper case) and relative
 * (lower case), with repeated parameter groups.
 */
public final class PathParser {
    public final String data;
    /**
     * Cursor into data. Only skipSeparators, number and flag move it forward.
     */
    public int index;
    public final Path path = new Path();
    // current point, start of the current subpath, and the last control point for S and T
    public float x, y, startX, startY, controlX, controlY;

    public PathParser(String data) {
        this.data = data;
    }

    public static Path parse(String svgPathData) {
        PathParser parser = new PathParser(svgPathData);
        // A parser is used once; its cursor and points are not reset.
        parser.run();
        return parser.path;
    }

    /**
     * New copies of the original paths, scaled by sx and sy.
     */
    public static List<Path> scale(float sx, float sy, List<Path> originalPaths, List<String> pathStrings) {
        Matrix matrix = new Matrix();
        matrix.setScale(sx, sy);
        List<Path> scaled = new ArrayList<>();
        // Each original is copied before the transform, so the input paths stay unchanged.
        for (Path original : originalPaths) {
            Path path = new Path(original);
            path.transform(matrix);
            scaled.add(path);
        }
        return scaled;
    }

    public void run() {
        // The command stays set across loop passes, so numbers without a new letter repeat it: "L
        // 1 2 3 4" draws two lines.
        char command = 0;
        char previous = 0;
        while (true) {
            skipSeparators();
            if (index >= data.length()) {
                return;
            }
            char c = data.charAt(index);
            // Any letter is taken as a command here; an unknown one fails in execute's default
            // case.
            if (Character.isLetter(c)) {
                command = c;
                index++;
            } else if (command == 0) {
                throw new IllegalArgumentException("Path data must start with a command: " + data);
            } else if (command == 'M' || command == 'm') {
                // coordinates after a move are line segments
                command = command == 'M' ? 'L' : 'l';
            } else if (command == 'Z' || command == 'z') {
                throw new IllegalArgumentException("Unexpected number after Z: " + data);
            }
            // Extra pairs after M become L (or l after m), so "M 1 2 3 4" moves to (1,2) and then
            // draws a line to (3,4).
            execute(command, previous);
            // previous lets S and T check whether the segment before them was a curve of the
            // matching kind.
            previous = command;
        }
    }

    public void execute(char command, char previous) {
        boolean relative = Character.isLowerCase(command);
        // The offset is taken once, before any number is read, so every value of a relative
        // segment counts from the same start. At (10,10), "c 1 1 2 2 3 3" gives controls (11,11)
        // and (12,12) and an end at (13,13).
        float ox = relative ? x : 0;
        float oy = relative ? y : 0;
        char upper = Character.toUpperCase(command);
        char previousUpper = Character.toUpperCase(previous);
        switch (upper) {
            case 'M':
                // The subpath start is kept for Z. Setting the control point to the new point
                // keeps a stale control from the last subpath out of it.
                x = startX = ox + number();
                y = startY = oy + number();
                path.moveTo(x, y);
                controlX = x;
                controlY = y;
                return;
            case 'L':
                lineTo(ox + number(), oy + number());
                return;
            case 'H':
                // H keeps the current y and V keeps the current x; both go through lineTo, so the
                // current and control points follow.
                lineTo(ox + number(), y);
                return;
            case 'V':
                lineTo(x, oy + number());
                return;
            case 'C': {
                // Java evaluates left to right, so the six numbers are read in their written
                // order.
                float x1 = ox + number(), y1 = oy + number(), x2 = ox + number(), y2 = oy + number();
                cubicTo(x1, y1, x2, y2, ox + number(), oy + number());
                return;
            }
            case 'S': {
                boolean smooth = previousUpper == 'C' || previousUpper == 'S';
                // The first control point mirrors the last one through the current point. At
                // (10,0) with a last control of (8,2) it becomes (12,-2). After any other command
                // it is the current point.
                float x1 = smooth ? 2 * x - controlX : x;
                float y1 = smooth ? 2 * y - controlY : y;
                float x2 = ox + number(), y2 = oy + number();
                cubicTo(x1, y1, x2, y2, ox + number(), oy + number());
                return;
            }
            case 'Q': {
                float x1 = ox + number(), y1 = oy + number();
                quadTo(x1, y1, ox + number(), oy + number());
                return;
            }
            case 'T': {
                boolean smooth = previousUpper == 'Q' || previousUpper == 'T';
                quadTo(smooth ? 2 * x - controlX : x, smooth ? 2 * y - controlY : y, ox + number(), oy + number());
                return;
            }
            case 'A': {
                // Radii and rotation are never offset, even for a relative a; only the endpoint
                // is.
                float rx = number(), ry = number(), rotation = number();
                boolean largeArc = flag(), sweep = flag();
                float ex = ox + number(), ey = oy + number();
                arcTo(rx, ry, rotation, largeArc, sweep, ex, ey);
                // arcTo draws but does not move the current point, so it is set here, including
                // when arcTo returns early.
                x = controlX = ex;
                y = controlY = ey;
                return;
            }
            case 'Z':
                path.close();
                // Z moves the current point back to the subpath start, so the next relative
                // command counts from there.
                x = controlX = startX;
                y = controlY = startY;
                return;
            default:
                throw new IllegalArgumentException("Unknown path command " + command + ": " + data);
        }
    }

    public void lineTo(float ex, float ey) {
        path.lineTo(ex, ey);
        // The control point is set to the end point, so that it stays equal to the current point.
        x = controlX = ex;
        y = controlY = ey;
    }

    public void cubicTo(float x1, float y1, float x2, float y2, float ex, float ey) {
        path.cubicTo(x1, y1, x2, y2, ex, ey);
        // The second control point is kept so that a following S can mirror it.
        controlX = x2;
        controlY = y2;
        x = ex;
        y = ey;
    }

    public void quadTo(float x1, float y1, float ex, float ey) {
        path.quadTo(x1, y1, ex, ey);
        // The single control point is kept so that a following T can mirror it.
        controlX = x1;
        controlY = y1;
        x = ex;
        y = ey;
    }

    /**
     * An elliptical arc from the current point, as cubic curves of at most a quarter turn each
     * (endpoint to center conversion of the SVG specification).
     */
    public void arcTo(float rx, float ry, float rotation, boolean largeArc, boolean sweep, float ex, float ey) {
        // Identical endpoints draw nothing, and the current point stays where it is.
        if (x == ex && y == ey) {
            return;
        }
        // A zero radius turns the arc into a straight line to the end point.
        if (rx == 0 || ry == 0) {
            path.lineTo(ex, ey);
            return;
        }
        double radiusX = Math.abs(rx);
        double radiusY = Math.abs(ry);
        double phi = Math.toRadians(rotation);
        double cos = Math.cos(phi);
        double sin = Math.sin(phi);
        double dx = (x - ex) / 2.0;
        double dy = (y - ey) / 2.0;
        // The half-difference of the endpoints is rotated by -rotation into the ellipse's own
        // axes.
        double x1 = cos * dx + sin * dy;
        double y1 = -sin * dx + cos * dy;
        double lambda = (x1 * x1) / (radiusX * radiusX) + (y1 * y1) / (radiusY * radiusY);
        // If the radii are too small to reach both endpoints, they are scaled up until the ellipse
        // just fits. From (0,0) to (10,0) with rx = ry = 2: x1 = -5, lambda = 6.25, and both radii
        // become 5.
        if (lambda > 1) {
            radiusX *= Math.sqrt(lambda);
            radiusY *= Math.sqrt(lambda);
        }
        double rx2 = radiusX * radiusX;
        double ry2 = radiusY * radiusY;
        double numerator = rx2 * ry2 - rx2 * y1 * y1 - ry2 * x1 * x1;
        double denominator = rx2 * y1 * y1 + ry2 * x1 * x1;
        // Of the two possible centres, the sign picks the one the flags ask for. max(0, ...) keeps
        // rounding from taking the square root of a tiny negative number. The denominator is zero
        // only for equal endpoints, which returned earlier.
        double coefficient = Math.sqrt(Math.max(0, numerator / denominator)) * (largeArc == sweep ? -1 : 1);
        double cx1 = coefficient * radiusX * y1 / radiusY;
        double cy1 = -coefficient * radiusY * x1 / radiusX;
        double cx = cos * cx1 - sin * cy1 + (x + ex) / 2.0;
        double cy = sin * cx1 + cos * cy1 + (y + ey) / 2.0;
        // The start and end angles are measured on the ellipse scaled to a unit circle.
        double start = Math.atan2((y1 - cy1) / radiusY, (x1 - cx1) / radiusX);
        double end = Math.atan2((-y1 - cy1) / radiusY, (-x1 - cx1) / radiusX);
        double sweepAngle = end - start;
        // A set sweep flag means a positive angle, so the difference is moved by a full turn when
        // its sign disagrees with the flag.
        if (sweep && sweepAngle < 0) {
            sweepAngle += 2 * Math.PI;
        } else if (!sweep && sweepAngle > 0) {
            sweepAngle -= 2 * Math.PI;
        }
        // One cubic for each quarter turn or part of one. A sweep of exactly pi gives 2 segments;
        // the epsilon stops rounding error from adding a third.
        int segments = (int) Math.ceil(Math.abs(sweepAngle) / (Math.PI / 2) - 1e-9);
        double delta = sweepAngle / segments;
        // Standard control-arm length for a cubic arc; for a quarter turn t is about 0.5523.
        double t = 4.0 / 3.0 * Math.tan(delta / 4);
        double a = start;
        for (int i = 0; i < segments; i++) {
            double b = a + delta;
            double u1 = radiusX * (Math.cos(a) - t * Math.sin(a));
            double v1 = radiusY * (Math.sin(a) + t * Math.cos(a));
            double u2 = radiusX * (Math.cos(b) + t * Math.sin(b));
            double v2 = radiusY * (Math.sin(b) - t * Math.cos(b));
            double u = radiusX * Math.cos(b);
            double v = radiusY * Math.sin(b);
            // The last segment ends exactly on (ex, ey), so the curve does not drift off the
            // endpoint through rounding.
            boolean last = i == segments - 1;
            path.cubicTo(
                    (float) (cos * u1 - sin * v1 + cx), (float) (sin * u1 + cos * v1 + cy),
                    (float) (cos * u2 - sin * v2 + cx), (float) (sin * u2 + cos * v2 + cy),
                    last ? ex : (float) (cos * u - sin * v + cx), last ? ey : (float) (sin * u + cos * v + cy));
            a = b;
        }
    }

    public void skipSeparators() {
        while (index < data.length() && (Character.isWhitespace(data.charAt(index)) || data.charAt(index) == ',')) {
            index++;
        }
    }

    /**
     * An arc flag: a single 0 or 1, which need not be followed by a separator.
     */
    public boolean flag() {
        skipSeparators();
        // Flags are read one character at a time, so packed flags such as "011" give large=0,
        // sweep=1 and then the number 1.
        if (index >= data.length() || (data.charAt(index) != '0' && data.charAt(index) != '1')) {
            throw new IllegalArgumentException("Expected an arc flag at " + index + ": " + data);
        }
        return data.charAt(index++) == '1';
    }

    /**
     * A number such as -1, .5 or 2.5e-3; "1.5.5" is two numbers and "1-2" too.
     */
    public float number() {
        skipSeparators();
        int begin = index;
        int length = data.length();
        // Only one leading sign is taken; a sign after digits ends the number, so "1-2" reads as 1
        // and then -2.
        if (index < length && (data.charAt(index) == '-' || data.charAt(index) == '+')) {
            index++;
        }
        boolean dot = false;
        while (index < length) {
            char c = data.charAt(index);
            if (c >= '0' && c <= '9') {
                index++;
            } else if (c == '.' && !dot) {
                dot = true;
                index++;
            } else if ((c == 'e' || c == 'E') && index > begin) {
                index++;
                if (index < length && (data.charAt(index) == '-' || data.charAt(index) == '+')) {
                    index++;
                }
                while (index < length && Character.isDigit(data.charAt(index))) {
                    index++;
                }
                break;
            } else {
                break;
            }
        }
        // Nothing consumed, such as a letter where a number should be, throws here. A lone "-" or
        // "." gets past this check, and parseFloat then throws NumberFormatException.
        if (index == begin) {
            throw new IllegalArgumentException("Expected a number at " + index + ": " + data);
        }
        return Float.parseFloat(data.substring(begin, index));
    }
}
