package com.dratarel.wsmodule.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Draws an EAN-13 symbol onto a canvas from boolean module patterns and appends EAN check digits.
 * Each table entry is one module of width step: true draws a dark bar, and false leaves a gap.
 */
class Ean13 {

	/**
	 * Space between the text bitmap and the bars.
	 */
	public static int		SPACE							= 8;
	public static int		NUMBER_OF_BASIC_LINES_EAN8		= 22 * 3 + 1;	//67
	/**
	 * 107 = 84 modules for the twelve barred digits plus 23 for the guards and side margins.
	 * getWidth scales this by the bar width.
	 */
	public static int		NUMBER_OF_BASIC_LINES_EAN13		= 12 * 7 + 23;	//107

	public static int		FIXED_WIDTH_WHEN_2PXBAR			= 190;
	/**
	 * This is the 95 modules of the symbol itself: 3 start, 42 left, 5 middle, 42 right and 3 end.
	 */
	public static int		FIXED_WIDTH_WHEN_1PXBAR			= 95;

	public static boolean[]	A0								= {false, false, false, true, true, false, true};
	public static boolean[]	A1								= {false, false, true, true, false, false, true};
	public static boolean[]	A2								= {false, false, true, false, false, true, true};
	public static boolean[]	A3								= {false, true, true, true, true, false, true};
	public static boolean[]	A4								= {false, true, false, false, false, true, true};
	public static boolean[]	A5								= {false, true, true, false, false, false, true};
	public static boolean[]	A6								= {false, true, false, true, true, true, true};
	public static boolean[]	A7								= {false, true, true, true, false, true, true};
	public static boolean[]	A8								= {false, true, true, false, true, true, true};
	public static boolean[]	A9								= {false, false, false, true, false, true, true};

	public static boolean[]	B0								= {false, true, false, false, true, true, true};
	public static boolean[]	B1								= {false, true, true, false, false, true, true};
	public static boolean[]	B2								= {false, false, true, true, false, true, true};
	public static boolean[]	B3								= {false, true, false, false, false, false, true};
	public static boolean[]	B4								= {false, false, true, true, true, false, true};
	public static boolean[]	B5								= {false, true, true, true, false, false, true};
	public static boolean[]	B6								= {false, false, false, false, true, false, true};
	public static boolean[]	B7								= {false, false, true, false, false, false, true};
	public static boolean[]	B8								= {false, false, false, true, false, false, true};
	public static boolean[]	B9								= {false, false, true, false, true, true, true};

	public static boolean[]	C0								= {true, true, true, false, false, true, false};
	public static boolean[]	C1								= {true, true, false, false, true, true, false};
	public static boolean[]	C2								= {true, true, false, true, true, false, false};
	public static boolean[]	C3								= {true, false, false, false, false, true, false};
	public static boolean[]	C4								= {true, false, true, true, true, false, false};
	public static boolean[]	C5								= {true, false, false, true, true, true, false};
	public static boolean[]	C6								= {true, false, true, false, false, false, false};
	public static boolean[]	C7								= {true, false, false, false, true, false, false};
	public static boolean[]	C8								= {true, false, false, true, false, false, false};
	public static boolean[]	C9								= {true, true, true, false, true, false, false};

	/**
	 * These tables are indexed by digit value, and each row is 7 modules wide. The drawing code
	 * advances x by NumbersC[0].length, so all three sets must keep that width.
	 */
	public static boolean[][]NumbersA						= {A0, A1, A2, A3, A4, A5, A6, A7, A8,
			A9				};
	public static boolean[][]NumbersB						= {B0, B1, B2, B3, B4, B5, B6, B7, B8,
			B9				};
	public static boolean[][]NumbersC						= {C0, C1, C2, C3, C4, C5, C6, C7, C8,
			C9				};

	/**
	 * And get image width for EAN13 code.
	 * 
	 * @param bitmapWidth Width of a single bar in pixels.
	 * 
	 * @return The resulting width in pixels.
	 */
	public static int getWidth(int bitmapWidth) {
		// With 2-pixel bars the width is 107 * 2 = 214 pixels.
		return NUMBER_OF_BASIC_LINES_EAN13 * bitmapWidth;
	}

	/**
	 * And get image height for EAN13 code.
	 * 
	 * @param width Width of a single bar in pixels.
	 * @param text Bitmap object with the text on it
	 * 
	 * @return The resulting height.
	 */
	public static int getHeight(int width, Bitmap text) {
		// The text bitmap height counts twice: once above the bars (plus SPACE) and once reserved
		// below. With bar width 1 and a 20-pixel text bitmap, 107 * 2 / 3 = 71 (integer division),
		// and 71 + 20 + 8 + 20 = 119.
		return getWidth(width) * 2 / 3 + text.getHeight() + SPACE + text.getHeight();
	}

	/**
	 * Draws a 13 digit code as an EAN13 barcode on the given canvas.
	 * 
	 * @param ean13code The barcode text with 13 numbers in it.
	 * @param bitmapWidth The width of a line.
	 * @param canvas Canvas on which the picture should be drawn.
	 * @param text Bitmap object with the text on it
	 * @param height The height of the image.
	 */
	static void makeEan13Image(String ean13code, int bitmapWidth, Canvas canvas, Bitmap text, int height) {
		// Any other length draws nothing and reports nothing.
		if (ean13code.length() == 13) {
			final int underlineHeight = text.getHeight() + SPACE;
			Paint paint = new Paint();
			paint.setColor(Color.BLACK);
			Rect bounds = new Rect();
			paint.getTextBounds("0".toCharArray(), 0, 1, bounds);
			// This is the height of one row of digits below the bars, measured from "0" with the
			// default Paint text size.
			int numberSize = bounds.height() + 1;
			paint.setTextAlign(Paint.Align.LEFT);
			try {
				char[] code = ean13code.toCharArray(); // code is 13 chars (0 - 12)

				int step = bitmapWidth;
				// Ten modules of left margin leave room for the first digit, which is printed left
				// of the start guard. The layout in modules is: start guard 10 to 12, left digits
				// 13 to 54, middle guard 55 to 59, right digits 60 to 101 and end guard 102 to
				// 104. That leaves two modules of margin within the 107.
				int x = step * 10;
				// The first digit gets no bars of its own; it only selects set A or B for digits 2
				// to 6 below. A non-digit gives -1, which matches none of the tests, so those
				// digits use set B.
				int leftTab = Character.digit(code[0], 10);

				// left edge
				canvas.drawText(code, 0, 1, x - bounds.width() - 2, height - numberSize + 1, paint);
				// Guard bars end at height - numberSize, one digit row lower than the digit bars,
				// which stop at height - numberSize * 2.
				canvas.drawRect(x, underlineHeight, x + step, height - numberSize, paint); // first bar
				canvas.drawRect(x = x + step + step, underlineHeight, x + step, height - numberSize, paint); // second bar
				canvas.drawText(code, 1, 1, x += step, height - numberSize + 1, paint);
				// The second digit always uses set A.
				drawSetAorB(canvas, paint, step, height - numberSize * 2, x, underlineHeight, Character.digit(code[1], 10), true);
				canvas.drawText(code, 2, 1, x += (step * NumbersC[0].length), height - numberSize + 1, paint);
				drawSetAorB(canvas, paint, step, height - numberSize * 2, x, underlineHeight, Character.digit(code[2], 10), leftTab < 4);
				canvas.drawText(code, 3, 1, (x += (step * NumbersA[0].length)), height - numberSize + 1, paint);
				drawSetAorB(canvas, paint, step, height - numberSize * 2, x, underlineHeight, Character.digit(code[3], 10), leftTab == 0 || leftTab == 4
						|| leftTab == 7 || leftTab == 8);
				canvas.drawText(code, 4, 1, (x += (step * NumbersC[0].length)), height - numberSize + 1, paint);
				drawSetAorB(canvas, paint, step, height - numberSize * 2, x, underlineHeight, Character.digit(code[4], 10), leftTab == 0 || leftTab == 1
						|| leftTab == 4 || leftTab == 5 || leftTab == 9);
				canvas.drawText(code, 5, 1, (x += (step * NumbersC[0].length)), height - numberSize + 1, paint);
				drawSetAorB(
						canvas,
						paint,
						step,
						height - numberSize * 2,
						x,
						underlineHeight,
						Character.digit(code[5], 10),
						leftTab == 0 || leftTab == 2 || leftTab == 5 || leftTab == 6 || leftTab == 7);
				canvas.drawText(code, 6, 1, (x += (step * NumbersC[0].length)), height - numberSize + 1, paint);
				drawSetAorB(
						canvas,
						paint,
						step,
						height - numberSize * 2,
						x,
						underlineHeight,
						Character.digit(code[6], 10),
						leftTab == 0 || leftTab == 3 || leftTab == 6 || leftTab == 8 || leftTab == 9);
				// This leaves one module of space after the last left digit, then bar, space, bar.
				// x is reassigned inside the argument list before x + step is read, because Java
				// evaluates arguments left to right.
				canvas.drawRect(x = x + (step * NumbersC[0].length) + step, underlineHeight, x + step, height - numberSize, paint); // middle bar
				canvas.drawRect(x = x + step + step, underlineHeight, x + step, height - numberSize, paint); // middle bar

				// right side
				x = x + step + step;
				for (int i = 7; i < 13; i++) {
					canvas.drawText(code, i, 1, x, height - numberSize + 1, paint);
					drawSetC(canvas, paint, step, height - numberSize * 2, underlineHeight, x, Character.digit(code[i], 10));
					x = x + (step * NumbersC[0].length);
				}

				// right edge
				canvas.drawRect(x, underlineHeight, x + step, height - numberSize, paint); // last bar
				canvas.drawRect(x = x + step + step, underlineHeight, x + step, height - numberSize, paint); // last bar

				canvas.drawBitmap(text, x + step - text.getWidth(), 0, paint);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Draws the barcode on a canvas. Uses the numbers of set A ( L code) or set
	 * B ( G code) depending on the code and the parity number for the image.
	 * 
	 * @param canvas Canvas on which the picture should be drawn.
	 * @param paint Paint to draw the text on the canvas.
	 * @param step Width of a line
	 * @param bottom Bottom of the bars.
	 * @param top Top of the bars.
	 * @param x x Position where the image should be placed.
	 * @param number Number of the barcode. Should be between 0 and 9.
	 * @param useA True when code A should be used, otherwise code B.
	 */
	static void drawSetAorB(Canvas canvas, Paint paint, int step, int bottom, int x, int top, int number, boolean useA) {
		try {
			// A digit outside 0..9, such as -1 from Character.digit on a non-digit, throws here
			// and is swallowed silently. That position then stays blank while its printed digit
			// remains.
			for (int i = 0; i < NumbersA[number].length; i++) {
				if (useA) { // A
					if (NumbersA[number][i])
						canvas.drawRect(x, top, x + step, bottom, paint);
				}
				else { // B
					if (NumbersB[number][i])
						canvas.drawRect(x, top, x + step, bottom, paint);
				}
				// x advances for light modules too, so every digit takes exactly 7 * step pixels.
				x += step;
			}
		}
		catch (Exception e) {
		}
	}

	/**
	 * Draws the barcode on a canvas. Uses the numbers of set C ( R code)
	 * depending on the code and the parity number for the image.
	 * 
	 * @param canvas Canvas on which the picture should be drawn.
	 * @param paint Paint to draw the text on the canvas.
	 * @param step Width of a line
	 * @param bottom Bottom of the bars.
	 * @param top Top of the bars.
	 * @param x x Position where the image should be placed.
	 * @param number Number of the barcode. Should be between 0 and 9.
	 */
	static void drawSetC(Canvas canvas, Paint paint, int step, int bottom, int top, int x, int number) {
		try {
			for (int i = 0; i < NumbersC[number].length; i++) {
				if (NumbersC[number][i])
					canvas.drawRect(x, top, x + step, bottom, paint);
				x += step;
			}
		}
		catch (Exception e) {
		}
	}

	/**
	 * Adds the check sum to an EAN code, both 8 and 13
	 * 
	 * @param barcode EAN8 or EAN13 code
	 * @return the above with the check sum digit appended
	 */
	static String addCheckSum(String barcode) {
		int res = 0;
		// Weight 3 goes to every second digit counting from the rightmost one, and weight 1 to the
		// others. For "400638133393": 3 * (3+3+3+8+6+0) = 69, plus 9+3+1+3+0+4 = 20, gives 89. The
		// check digit is then (10 - 9) % 10 = 1, giving "4006381333931".
		for (int i = barcode.length() - 1; i >= 0; i -= 2) {
			// A non-digit character makes Integer.parseInt throw NumberFormatException to the
			// caller.
			int digit = Integer.parseInt(barcode.substring(i, i + 1));
			res += digit;
		}

		res = res * 3;
		for (int i = barcode.length() - 2; i >= 0; i -= 2) {
			int digit = Integer.parseInt(barcode.substring(i, i + 1));
			res += digit;
		}

		int mod = res % 10;
		// The outer % 10 turns a remainder of 0 into check digit 0 instead of 10.
		res = (10 - mod) % 10;
		return barcode + Integer.toString(res);
	}
}
