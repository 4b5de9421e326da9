package Microsoft.VisualBasic;

import Microsoft.VisualBasic.CompilerServices.ProjectData;

import clr.compiler.ITypeable;

import java.util.Random;

/** Utility functions for Math package */
public final class VBMath {

	/**
	 * Created lazily by Rnd and replaced outright by Randomize; shared by all callers with no
	 * synchronization.
	 */
	private static Random _random;

	/** Returns a random floating point number greater than or equal
	 *  to 0.0 and less than 1.0.
	 *
	 *@return    a float value.
	 */
	public static float Rnd() {
		return Rnd((float) 1.0);
	}


	/** Given a seed, returns a random floating point number
	 *  greater than or equal to 0.0 and less than 1.0.
	 *  <p>
	 *  If 'number' is less than zero the same seed is used always.
	 *  If 'number' is greater than zero a new (random-generated) number
	 *  is returned.
	 *  If 'number' equals zero the last random-generated number is
	 *  returned.
	 *
	 *@param  number  the seed
	 *@return         a float value
	 */
	public static float Rnd(float number) {
		if (_random == null) {
			_random = new Random();
		}

		ProjectData projectData = ProjectData.GetProjectData();
		// Rebuilds the previous result from the stored seed; 0x1000000 is 2^24, so a seed of
		// 8388608 gives 0.5.
		float i = projectData.get_RndSeed() / ((float)0x1000000);

		if (number != 0) {
			if (number < 0) {
				// The cast truncates toward zero, so -1.7 and -1.2 both reseed with -1 and yield
				// the same value.
				_random.setSeed((long) number);
			}

			i = _random.nextFloat();
		}

		// Stored as a 24-bit integer so a later Rnd(0) can return this value again; 0.25 is kept
		// as 4194304.
		projectData.set_RndSeed((int) (i * ((float)0x1000000)));

		return i;
	}


	/** Resets Rnd class with a random seed
	 */
	public static void Randomize() {
		_random = new Random();
	}

	/** Resets Rnd class with a given seed
	 *
	 *@param  number  the seed
	 */
	public static void Randomize(double number) {
		_random = new Random((long) number);
	}

	/** @Constructor
	 */
	public VBMath(ITypeable self) {}

	/** @Constructor
	 */
	public VBMath() {}
}
