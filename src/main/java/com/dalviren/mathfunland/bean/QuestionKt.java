package com.dalviren.mathfunland.bean;

import X.Question;

import Y.ListUtils;

import java.util.List;

public final class QuestionKt {
    private static final List<Question> questionListQA = ListUtils.asList(new Question("0是一个质数，这个说法是正确还是错误？", "错误"), new Question("圆的周长公式是C = πd，这个说法是正确还是错误？", "正确"), new Question("费马大定理表明，对于n>2，方程x^n + y^n = z^n没有整数解，这个说法是正确还是错误？", "正确"), new Question("平方根的符号是√，这个说法是正确还是错误？", "正确"), new Question("对于任意两个偶数，它们的和也是偶数，这个说法是正确还是错误？", "正确"), new Question("一个数的对数是该数的10倍，这个说法是正确还是错误？", "错误"), new Question("在数学中，e是一个无限不循环小数，这个说法是正确还是错误？", "正确"), new Question("1是所有数的乘法单位元，这个说法是正确还是错误？", "正确"), new Question("在任何集合中，空集是该集合的子集，这个说法是正确还是错误？", "正确"), new Question("黄金比例的近似值是1.618，这个说法是正确还是错误？", "正确"), new Question("在数学中，i是虚数单位，等于√-1)，这个说法是正确还是错误？", "正确"), new Question("π是一个有理数，这个说法是正确还是错误？", "错误"), new Question("任何两个奇数的和一定是偶数，这个说法是正确还是错误？", "正确"), new Question("自然对数的底数e大约等于2.718，这个说法是正确还是错误？", "正确"), new Question("斐波那契数列中的每一项是前两项之和，这个说法是正确还是错误？", "正确"), new Question("在几何学中，三角形的内角和等于180度，这个说法是正确还是错误？", "正确"), new Question("在代数中，x^0等于1，对于任何x≠0，这个说法是正确还是错误？", "正确"), new Question("一个直角三角形的斜边平方等于两条直角边平方和，这个说法是正确还是错误？", "正确"), new Question("每一个质数都有无数个倍数，这个说法是正确还是错误？", "正确"), new Question("一个数的平方根一定是正数，这个说法是正确还是错误？", "错误"), new Question("在一个正方形中，对角线把正方形分成两个全等的直角三角形，这个说法是正确还是错误？", "正确"), new Question("任意一个多边形的内角和是(n-2)×180度，这个说法是正确还是错误？", "正确"), new Question("一个等边三角形的每个内角都等于60度，这个说法是正确还是错误？", "正确"), new Question("在坐标平面上，原点到任意点(x, y)的距离是√(x^2 + y^2)，这个说法是正确还是错误？", "正确"), new Question("一个数加上它的相反数等于零，这个说法是正确还是错误？", "正确"), new Question("1是所有正整数的因数，这个说法是正确还是错误？", "正确"), new Question("一个数的立方根是使该数等于其立方的数，这个说法是正确还是错误？", "正确"), new Question("一个四边形的内角和等于360度，这个说法是正确还是错误？", "正确"));

    public final static List<Question> getQuestionListQA() {
        return questionListQA;
    }
}
